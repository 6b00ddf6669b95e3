/*
 * Queues incoming protocol requests and runs them on two worker pools, using sessionKeySet to hold
 * back a session's next request while an earlier one of that session is running. addAbstractInfo
 * appends to abstractList. The run loop polls that queue: if the session is free, it marks the
 * session key busy and submits a ThreadTask, otherwise it parks the request in
 * longTimeAbstractList. LongTimeTask rescans the parked requests and dispatches each one once its
 * session key clears. ThreadTask clears the key in its finally block, and a refused task clears it
 * too. Requests with session id -1 skip this bookkeeping.
 */
package com.privelix.empire.world.thread;

import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.AbstractInfo;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.empire.world.session.HandlerUtil;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.session.Session;
import com.privelix.thread.ThreadPool;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ThreadPoolExecutor;

import org.apache.log4j.Logger;
import org.apache.mina.util.ConcurrentHashSet;

/**
 * 请求线程
 * 
 */
public class AbstractThread implements Runnable {
	// LOG
	private Logger log = Logger.getLogger(AbstractThread.class);
	/**
	 * Takes all requests that isInOrOut does not send to loginPool.
	 */
	private HandlerThreadPool threadPool = null;
	private HandlerThreadPool loginPool = null;
	/**
	 * Filled by addAbstractInfo from any thread and drained only by run on
	 * AbstractService-Thread0.
	 */
	private ConcurrentLinkedQueue<AbstractInfo> abstractList = new ConcurrentLinkedQueue<AbstractInfo>();
	/**
	 * Holds requests kept back because their session was busy; addLongTimeAbstractList and
	 * removeLongTimeAbstractList keep it in step with the session's
	 * addLongTimeAbstract/removeLongTimeAbstract flag.
	 */
	private ConcurrentLinkedQueue<AbstractInfo> longTimeAbstractList = new ConcurrentLinkedQueue<AbstractInfo>();
	/**
	 * Session keys of requests that were submitted to a pool and have not yet finished.
	 */
	private ConcurrentHashSet<String> sessionKeySet = new ConcurrentHashSet<String>();

	public AbstractThread() {
		// 初始化线程池
		int poolSize = Runtime.getRuntime().availableProcessors() * 10;
		// Pool sizes scale with the CPU count. On 4 processors, loginPool gets 40 as both minimum
		// and maximum with queue size 5000, and threadPool gets 60 with 10000.
		loginPool = new HandlerThreadPool(poolSize, poolSize, 5000);
		poolSize = Runtime.getRuntime().availableProcessors() * 15;
		threadPool = new HandlerThreadPool(poolSize, poolSize, 10000);

		// 启动线程
		start();
	}

	/**
	 * 启动
	 */
	public void start() {
		// The constructor already calls this, so a second call starts another pair of threads over
		// the same queues.
		Thread t0 = new Thread(this);
		t0.setName("AbstractService-Thread0");
		t0.start();

		Thread t1 = new Thread(new LongTimeTask());
		t1.setName("AbstractService-Thread1");
		t1.start();
	}

	public void run() {
		for (;;) {
			try {
				AbstractInfo abstractInfo = null;
				// Polls with 10 ms naps, so a new request can wait about that long before it is
				// picked up.
				for (;;) {
					abstractInfo = abstractList.poll();
					if (null == abstractInfo) {
						Thread.sleep(10);
					} else {
						break;
					}
				}
				// 如果在数组内
				if (!checkSessionKeySet(abstractInfo)) {
					// 添加该数据
					addSessionKeySet(abstractInfo);
					if (isInOrOut(abstractInfo)) {
						// 添加线程
						loginPool.execute(new ThreadTask(abstractInfo));
					} else {
						// 添加线程
						threadPool.execute(new ThreadTask(abstractInfo));
					}
				} else {
					// 存在长耗时请求,存到list中等待处理
					addLongTimeAbstractList(abstractInfo);
				}
			} catch (Throwable e) {
				// Catching Throwable keeps the dispatcher loop alive; the request that was already
				// polled is not put back.
				log.error(e, e);
			}
		}
	}

	/**
	 * addAbstractInfo
	 * 
	 * @param dataobj
	 * @param session
	 */
	public void addAbstractInfo(AbstractData dataobj, Session session) {
		// 放入通信请求队列
		abstractList.add(new AbstractInfo(dataobj, session));
	}

	/**
	 * Drops a session's waiting requests from both queues; requests already handed to a pool keep
	 * running, and sessionKeySet is not touched. Removing while iterating is allowed because
	 * ConcurrentLinkedQueue iterators are weakly consistent.
	 */
	public void removeAllAbstractInfoById(String sessionKey) {
		for (AbstractInfo abstractInfo : abstractList) {
			if (abstractInfo.getSessionKey().equals(sessionKey)) {
				abstractList.remove(abstractInfo);
			}
		}
		removeAllLongTimeAbstractList(sessionKey);
	}

	/**
	 * 记录该会话正在执行的请求
	 * 
	 * @param abstractInfo
	 */
	public void addSessionKeySet(AbstractInfo abstractInfo) {
		// 非一般请求直接禁止
		if (abstractInfo.getSessionId() != -1) {
			// Session id -1 is never marked busy, so such requests are never held back behind one
			// another.
			sessionKeySet.add(abstractInfo.getSessionKey());
		}
	}

	/**
	 * 移除数据
	 * 
	 * @param abstractInfo
	 */
	public void removeSessionKeySet(AbstractInfo abstractInfo) {
		if (abstractInfo.getSessionId() != -1) {
			sessionKeySet.remove(abstractInfo.getSessionKey());
		}
	}

	/**
	 * 判断该用户数据是否存在
	 * 
	 * @param sessionKey
	 * @return
	 */
	public boolean checkSessionKeySet(String sessionKey) {
		// Checks only the running-key set and not the session's parked flag; LongTimeTask uses
		// this form because the request it is checking is the one that set that flag.
		return sessionKeySet.contains(sessionKey);
	}

	/**
	 * 判断该用户数据是否存在
	 * 
	 * @param abstractInfo
	 * @return
	 */
	public boolean checkSessionKeySet(AbstractInfo abstractInfo) {
		// 非一般请求直接禁止
		if (abstractInfo.getSessionId() == -1) {
			return false;
		}
		// A session with a parked request also counts as busy, so a newer request queues behind
		// the parked one instead of overtaking it. Example: A is running and B arrives, so B is
		// parked; A finishes, and C arrives before LongTimeTask runs; C is parked as well, because
		// B's flag is still set.
		return sessionKeySet.contains(abstractInfo.getSessionKey()) || abstractInfo.getSession().isHaveLongTimeAbstract(abstractInfo.getSessionId());
	}

	/** 线程池 */
	class HandlerThreadPool extends ThreadPool {
		/**
		 * 默认线程池
		 */
		public HandlerThreadPool(int minPoolSize, int maxPoolSize, int queurSize) {
			super(minPoolSize, maxPoolSize, queurSize);
		}

		/**
		 * 当任务满时处理办法
		 */
		public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
			// Runs when the pool refuses a task. It clears the key so the session's later requests
			// are not held back by a task that will never run, then sends the client an error
			// built from the LOGIN_ERROR_MESSAGE text in its language. The cast relies on only
			// ThreadTask being submitted, which both execute calls here do.
			System.err.println("HandlerThreadPool Is Full...");
			ThreadTask threadTask = (ThreadTask) runnable;
			removeSessionKeySet(threadTask.abstractInfo);
			AbstractData abstractData = threadTask.getAbstractData();
			Session session = threadTask.getSession();
			if (abstractData != null && session != null) {
				ConnectSession connectSession = (ConnectSession) abstractData.getHandlerSource();
				session.sendError(new ProtocolException(GameMessageService.getGameMessage(connectSession.getAndCreateClient(abstractData.getSessionId()).getLanguage(),
						"LOGIN_ERROR_MESSAGE"), abstractData.getSerial(), abstractData.getSessionId(), abstractData.getType(), abstractData.getSubType()));
			}
		}
	}

	/** 线程 */
	class ThreadTask implements Runnable {
		private AbstractInfo abstractInfo = null;

		public ThreadTask(AbstractInfo abstractInfo) {
			this.abstractInfo = abstractInfo;
		}

		/**
		 * The finally block releases the session key even when the handler throws, which lets
		 * LongTimeTask dispatch the session's next parked request.
		 */
		public void run() {
			try {
				// 处理该handle
				HandlerUtil.doHandler(abstractInfo.getSession(), abstractInfo.getDataobj());
			} catch (Throwable e) {
				log.error("", e);
			} finally {
				// 移除该数据
				removeSessionKeySet(abstractInfo);
			}
		}

		public AbstractData getAbstractData() {
			return abstractInfo.getDataobj();
		}

		public Session getSession() {
			return abstractInfo.getSession();
		}
	}

	// 长耗时请求处理线程
	class LongTimeTask implements Runnable {
		@Override
		public void run() {
			while (true) {
				try {
					// Rescans every 10 ms. Each parked request is first checked with Check(); a
					// failing one is unparked and its session is killed.
					Thread.sleep(10);
					for (AbstractInfo abstractInfo : longTimeAbstractList) {
						// 心跳检查
						if (!abstractInfo.Check()) {
							removeLongTimeAbstractList(abstractInfo);
							// 关闭会话
							abstractInfo.getSession().killSession(abstractInfo.getSessionId());
							continue;
						}
						// 该请求是否可以执行
						if (!checkSessionKeySet(abstractInfo.getSessionKey())) {
							// 添加该数据
							addSessionKeySet(abstractInfo);
							// The key is marked busy before the parked flag is cleared, so at no
							// point between the two steps does the session look free to the run
							// loop.
							removeLongTimeAbstractList(abstractInfo);
							if (isInOrOut(abstractInfo)) {
								// 添加线程
								loginPool.execute(new ThreadTask(abstractInfo));
							} else {
								// 添加线程
								threadPool.execute(new ThreadTask(abstractInfo));
							}
						}
					}
				} catch (Throwable e) {
					log.error("", e);
				}
			}
		}
	}

	/**
	 * 长耗时请求处理 移入线程
	 * 
	 * @param abstractInfo
	 */
	public void addLongTimeAbstractList(AbstractInfo abstractInfo) {
		// Sets the session's parked flag before enqueueing, so checkSessionKeySet(AbstractInfo)
		// treats the session as busy from the moment it is parked.
		abstractInfo.getSession().addLongTimeAbstract(abstractInfo.getSessionId());
		longTimeAbstractList.add(abstractInfo);
	}

	/**
	 * 长耗时请求处理 移出线程
	 * 
	 * @param abstractInfo
	 */
	public void removeLongTimeAbstractList(AbstractInfo abstractInfo) {
		abstractInfo.getSession().removeLongTimeAbstract(abstractInfo.getSessionId());
		longTimeAbstractList.remove(abstractInfo);
	}

	/**
	 * 移除数据
	 * 
	 * @param sessionKey
	 */
	public void removeAllLongTimeAbstractList(String sessionKey) {
		// Removes entries from the queue only; unlike removeLongTimeAbstractList, it leaves the
		// session's parked flag as it is.
		for (AbstractInfo abstractInfo : longTimeAbstractList) {
			if (abstractInfo.getSessionKey().equals(sessionKey)) {
				longTimeAbstractList.remove(abstractInfo);
			}
		}
	}

	// 进出类请求交给登录线程池处理
	public boolean isInOrOut(AbstractInfo abstractInfo) {
		// Type 10 with subtype 10 or 22, and type 1 with subtype 77, go to loginPool; every other
		// request returns false.
		if (abstractInfo.getDataobj().getType() == 10) {
			if (abstractInfo.getDataobj().getSubType() == 10) {
				return true;
			} else if (abstractInfo.getDataobj().getSubType() == 22) {
				return true;
			}
		}
		if (abstractInfo.getDataobj().getType() == 1 && abstractInfo.getDataobj().getSubType() == 77) {
			return true;
		}
		return false;
	}
}
