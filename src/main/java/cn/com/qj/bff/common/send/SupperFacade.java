package cn.com.qj.bff.common.send;

import cn.com.qj.bff.common.service.HtmlIBaseService;
import cn.com.qj.bff.springmvc.SpringmvnNewController;

import com.yqbsoft.laser.service.suppercore.log.SupperLogUtil;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 平台服务调用的基类
 */
public abstract class SupperFacade {

	protected SupperLogUtil logger = new SupperLogUtil(getClass());

	@Autowired
	protected HtmlIBaseService htmlIBaseService;

	/**
	 * 分页：page/rows 缺省为 1/10，算出 startRow/endRow
	 */
	protected void makeDefPage(Map<String, Object> param) {
		SpringmvnNewController.makePage(param);
	}
}
