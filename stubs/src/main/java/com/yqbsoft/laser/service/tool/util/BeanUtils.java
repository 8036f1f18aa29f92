/*
 * Stand-in for the maker's library (com.yqbsoft.laser.service.tool.util.BeanUtils):
 * the members this project calls, handed on to Spring's bean copying.
 */
package com.yqbsoft.laser.service.tool.util;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.util.Map;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.util.ReflectionUtils;

public class BeanUtils {

	/** copies every property of src (a bean, or a map of property names) that dest can take */
	public static void copyAllPropertys(Object dest, Object src) throws Exception {
		if (null == dest || null == src) {
			return;
		}
		if (!(src instanceof Map)) {
			org.springframework.beans.BeanUtils.copyProperties(src, dest);
			return;
		}
		BeanWrapper to = new BeanWrapperImpl(dest);
		for (Map.Entry<?, ?> entry : ((Map<?, ?>) src).entrySet()) {
			String name = String.valueOf(entry.getKey());
			Object value = entry.getValue();
			if (to.isWritableProperty(name) && !(null == value || "".equals(value) && !String.class.equals(to.getPropertyType(name)))) {
				try {
					to.setPropertyValue(name, value);
				} catch (RuntimeException e) {
					// a value that does not convert to the property's type is left out
				}
			}
		}
	}

	/** copies the properties of src that are not null */
	public static void copyAllPropertysNotNull(Object dest, Object src) throws Exception {
		if (null == dest || null == src) {
			return;
		}
		BeanWrapper from = new BeanWrapperImpl(src);
		BeanWrapper to = new BeanWrapperImpl(dest);
		for (PropertyDescriptor pd : from.getPropertyDescriptors()) {
			String name = pd.getName();
			if (!from.isReadableProperty(name) || !to.isWritableProperty(name)) {
				continue;
			}
			Object value = from.getPropertyValue(name);
			if (null != value && to.getPropertyType(name).isInstance(value)) {
				to.setPropertyValue(name, value);
			}
		}
	}

	/** reads a field, private or not */
	public static Object forceGetProperty(Object object, String propertyName) {
		Field field = ReflectionUtils.findField(object.getClass(), propertyName);
		if (null == field) {
			throw new IllegalArgumentException("no field " + propertyName);
		}
		ReflectionUtils.makeAccessible(field);
		return ReflectionUtils.getField(field, object);
	}
}
