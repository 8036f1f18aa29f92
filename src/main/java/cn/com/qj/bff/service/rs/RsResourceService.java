package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.common.send.SupperFacade;

/**
 * 商品资源服务的基类
 */
public abstract class RsResourceService extends SupperFacade {
}
