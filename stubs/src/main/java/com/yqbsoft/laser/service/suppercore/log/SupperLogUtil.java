/*
 * Stand-in for the maker's library (com.yqbsoft.laser.service.suppercore.log.SupperLogUtil):
 * a log line of a code and its messages, handed on to SLF4J.
 */
package com.yqbsoft.laser.service.suppercore.log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SupperLogUtil {

	private final Logger logger;

	public SupperLogUtil(Class<?> clazz) {
		logger = LoggerFactory.getLogger(clazz);
	}

	public void error(String code, Object... msgs) {
		logger.error(line(code, msgs), cause(msgs));
	}

	public void info(String code, Object... msgs) {
		logger.info(line(code, msgs), cause(msgs));
	}

	public void warn(String code, Object... msgs) {
		logger.warn(line(code, msgs), cause(msgs));
	}

	private static String line(String code, Object[] msgs) {
		StringBuilder sb = new StringBuilder(String.valueOf(code));
		for (Object msg : msgs) {
			if (!(msg instanceof Throwable)) {
				sb.append(' ').append(msg);
			}
		}
		return sb.toString();
	}

	private static Throwable cause(Object[] msgs) {
		for (Object msg : msgs) {
			if (msg instanceof Throwable) {
				return (Throwable) msg;
			}
		}
		return null;
	}
}
