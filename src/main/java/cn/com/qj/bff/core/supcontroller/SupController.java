package cn.com.qj.bff.core.supcontroller;

import com.yqbsoft.laser.service.suppercore.log.SupperLogUtil;

/**
 * 控制器基类
 */
public abstract class SupController {

	protected SupperLogUtil logger = new SupperLogUtil(getClass());
}
