package cn.com.qj.bff.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务线程池
 */
public class ThreadPoolFactory {

	private static final ExecutorService STORE_TO_DEPART = Executors.newFixedThreadPool(4);

	public static ExecutorService createStoreToDepartThreadPoo() {
		return STORE_TO_DEPART;
	}
}
