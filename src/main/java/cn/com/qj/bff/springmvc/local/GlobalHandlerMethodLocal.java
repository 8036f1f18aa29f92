package cn.com.qj.bff.springmvc.local;

import org.springframework.web.method.HandlerMethod;

/**
 * 当前请求的处理方法（所有请求）
 */
public class GlobalHandlerMethodLocal {

	private static final ThreadLocal<HandlerMethod> LOCAL = new ThreadLocal<HandlerMethod>();

	public static HandlerMethod get() {
		return LOCAL.get();
	}

	public static void set(HandlerMethod handlerMethod) {
		LOCAL.set(handlerMethod);
	}

	public static void remove() {
		LOCAL.remove();
	}
}
