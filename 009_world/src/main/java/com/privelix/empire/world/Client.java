package com.privelix.empire.world;

/**
 * One game client on a dispatch connection, by its client session id: its account from the token
 * the login server set, its device, and once a role is entered, its player. -1 marks an id not
 * yet known.
 */
public class Client {

	/**
	 * INIT and CLOSED count as not logged in. LOGIN, CREATEPLAYE and PLAYERLOGIN count as logged
	 * in, and so would any state added later unless isLogin excludes it.
	 */
	public enum STATUS {
		INIT, LOGIN, CREATEPLAYE, PLAYERLOGIN, CLOSED
	}

	/**
	 * The session id is fixed at construction and has no setter.
	 */
	private int sessionId = -1;
	private int accountId = -1;
	private int playerId = -1;
	private STATUS status = STATUS.INIT;
	private String token;
	private String udid;
	/**
	 * serverId and channel start at 0, not at -1.
	 */
	private int serverId;
	private String accountname;
	private String password;
	private String email;
	private int channel;
	private String language;
	private String deviceMac;
	private String systemName;
	private String systemVersion;
	private String clientName;
	private String appVersion;
	/** when the token was set, and last used to log in (ms) */
	private long createTime;
	private long userTime;

	public Client(int sessionId) {
		this.sessionId = sessionId;
	}

	/** an account with a user name of its own; a guest account has none */
	public boolean isRegister() {
		// A null name and an empty name both mean a guest account.
		return accountname != null && accountname.length() > 0;
	}

	/** the account has logged in with its token and not closed */
	public boolean isLogin() {
		// The check lists the states that are excluded, so a new enum value counts as logged in by
		// default.
		return status != STATUS.INIT && status != STATUS.CLOSED;
	}

	public boolean isPlayerLogin() {
		// PLAYERLOGIN also satisfies isLogin, so a player login implies an account login.
		return status == STATUS.PLAYERLOGIN;
	}

	public int getSessionId() {
		return sessionId;
	}

	public int getAccountId() {
		return accountId;
	}

	public void setAccountId(int accountId) {
		this.accountId = accountId;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public STATUS getStatus() {
		return status;
	}

	public void setStatus(STATUS status) {
		this.status = status;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getUdid() {
		return udid;
	}

	public void setUdid(String udid) {
		this.udid = udid;
	}

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public String getAccountname() {
		return accountname;
	}

	public void setAccountname(String accountname) {
		this.accountname = accountname;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getDeviceMac() {
		return deviceMac;
	}

	public void setDeviceMac(String deviceMac) {
		this.deviceMac = deviceMac;
	}

	public String getSystemName() {
		return systemName;
	}

	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	public String getSystemVersion() {
		return systemVersion;
	}

	public void setSystemVersion(String systemVersion) {
		this.systemVersion = systemVersion;
	}

	public String getClientName() {
		return clientName;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public long getUserTime() {
		return userTime;
	}

	public void setUserTime(long userTime) {
		this.userTime = userTime;
	}
}
