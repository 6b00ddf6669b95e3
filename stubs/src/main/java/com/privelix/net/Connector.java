/*
 * Stand-in for the maker's framework (com.privelix), rewritten from its callers: the client side
 * of a server-to-server link over MINA. connect() opens the link and sends the login
 * (sendSecureAuthMessage); replies go to processLogin until loginOk() or loginFailed(); after the
 * login each message goes to its paired handler, or to the link's own handle when it has none
 * (such a message has no handler source: it came on a link, not on an accepted session).
 */
package com.privelix.net;

import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

public abstract class Connector extends IoHandlerAdapter {

	protected static final Logger log = Logger.getLogger(Connector.class);

	protected NioSocketConnector connector;

	private final String id;
	private final InetSocketAddress address;
	private final boolean reconnect;
	private String userName;
	private String password;
	private volatile IoSession session;
	private volatile boolean login;
	private volatile CountDownLatch loginLatch = new CountDownLatch(1);

	public Connector(String id, InetSocketAddress address, boolean reconnect) {
		this.id = id;
		this.address = address;
		this.reconnect = reconnect;
	}

	/** adds the link's filters to connector */
	public abstract void init();

	protected abstract void sendSecureAuthMessage();

	public abstract void processLogin(AbstractData data) throws Exception;

	public void connect() throws Exception {
		if (connector == null) {
			connector = new NioSocketConnector();
			init();
			connector.setHandler(this);
		}
		loginLatch = new CountDownLatch(1);
		ConnectFuture future = connector.connect(address);
		future.awaitUninterruptibly();
		session = future.getSession();
		sendSecureAuthMessage();
	}

	/** sends before the login is answered: the login message itself */
	protected void send0(AbstractData data) {
		session.write(data);
	}

	/** sends once logged in, waiting a little for the login reply first */
	public void send(AbstractData data) {
		try {
			loginLatch.await(10, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		if (!login) {
			log.warn(id + " is not logged in, dropped " + data);
			return;
		}
		session.write(data);
	}

	protected void loginOk() {
		login = true;
		loginLatch.countDown();
		log.info(id + " logged in to " + address);
	}

	protected void loginFailed() {
		login = false;
		loginLatch.countDown();
		log.error(id + " login refused by " + address);
		session.closeNow();
	}

	public boolean isLogin() {
		return login;
	}

	@Override
	public void messageReceived(IoSession ioSession, Object message) throws Exception {
		AbstractData data = (AbstractData) message;
		if (!login) {
			processLogin(data);
			return;
		}
		IDataHandler handler = ProtocolFactory.getDataHandler(data);
		if (handler != null) {
			handler.handle(data);
		} else if (this instanceof IDataHandler) {
			((IDataHandler) this).handle(data);
		}
	}

	@Override
	public void sessionClosed(IoSession ioSession) throws Exception {
		boolean wasLogin = login;
		login = false;
		log.warn(id + " link to " + address + " closed");
		if (reconnect && wasLogin) {
			new Thread(() -> {
				while (!login) {
					try {
						Thread.sleep(5000);
						connect();
						loginLatch.await(10, TimeUnit.SECONDS);
					} catch (Exception e) {
						log.warn(id + " reconnect failed: " + e.getMessage());
					}
				}
			}, id + "-reconnect").start();
		}
	}

	@Override
	public void exceptionCaught(IoSession ioSession, Throwable cause) throws Exception {
		log.error(id, cause);
	}

	public String getId() {
		return id;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
