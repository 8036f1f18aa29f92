/*
 * Stand-in for the maker's library (com.yqbsoft.laser.service.tool.util.VerifyImgUtils): the picture of a verification code.
 */
package com.yqbsoft.laser.service.tool.util;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Random;

public class VerifyImgUtils {

	private final BufferedImage buffImg;

	public VerifyImgUtils(String code) {
		int width = 20 * code.length() + 20;
		buffImg = new BufferedImage(width, 40, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = buffImg.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, width, 40);
		Random random = new Random();
		for (int i = 0; i < 10; i++) {
			g.setColor(new Color(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
			g.drawLine(random.nextInt(width), random.nextInt(40), random.nextInt(width), random.nextInt(40));
		}
		g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
		for (int i = 0; i < code.length(); i++) {
			g.setColor(new Color(random.nextInt(120), random.nextInt(120), random.nextInt(120)));
			g.drawString(String.valueOf(code.charAt(i)), 10 + 20 * i, 30);
		}
		g.dispose();
	}

	public BufferedImage getBuffImg() {
		return buffImg;
	}
}
