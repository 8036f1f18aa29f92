package cn.com.qj.bff.springmvc;

import cn.com.qj.bff.springmvc.local.GlobalHandlerMethodLocal;
import cn.com.qj.bff.springmvc.local.HandlerMethodLocal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.multipart.commons.CommonsMultipartResolver;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * MVC 配置：处理方法放入 HandlerMethodLocal / GlobalHandlerMethodLocal（供 SpringmvcController.exception 判断），上传解析
 */
@Configuration
public class SpringmvcConfig implements WebMvcConfigurer {

	@Override
	public void addInterceptors(InterceptorRegistry registry) {
		registry.addInterceptor(new HandlerInterceptor() {

			@Override
			public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
				if (handler instanceof HandlerMethod) {
					HandlerMethodLocal.set((HandlerMethod) handler);
					GlobalHandlerMethodLocal.set((HandlerMethod) handler);
				}
				return true;
			}

			@Override
			public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {
				HandlerMethodLocal.remove();
				GlobalHandlerMethodLocal.remove();
			}
		});
	}

	@Bean(name = "multipartResolver")
	public CommonsMultipartResolver multipartResolver() {
		CommonsMultipartResolver resolver = new CommonsMultipartResolver();
		resolver.setDefaultEncoding("UTF-8");
		return resolver;
	}
}
