/*
 * Holds the user's id, name, password and image URL, mirrored in the application's
 * SharedPreferences. getInstanceInited loads all four from preferences. Each setter updates the
 * field and writes it through with a synchronous commit. The telephone number is never cached; it
 * is read from and written to preferences directly.
 */
package com.drameria.droid.library.o;

import android.content.SharedPreferences;

public class XUser extends AppContextSupport {
	private String userId;
	private String username;
	private String password;
	private String imgUrl;

	/**
	 * This constructor does not read preferences, so every field stays null until set or loaded
	 * through getInstanceInited.
	 */
	public XUser(DroidApplication appContext) {
		super(appContext);
	}

	/**
	 * A static factory method, get a user instance inited from the preferences.
	 * 
	 * @param appContext
	 *            The application context, just for construct internal used.
	 */
	public static XUser getInstanceInited(DroidApplication appContext) {
		XUser user = new XUser(appContext);
		SharedPreferences sp = appContext.getPreference();
		user.userId = sp.getString("userId", null);
		user.username = sp.getString("username", null);
		user.password = sp.getString("password", null);
		// The image URL falls back to an empty string, while the other three fall back to null.
		user.imgUrl = sp.getString("imgUrl", "");
		return user;
	}

	public boolean hasIdAndPassword() {
		// Only the id and password count here; the username may still be null.
		return userId != null && password != null;
	}

	/**
	 * Clears both values in memory and removes both keys in a single commit. The username and
	 * image URL are kept.
	 */
	public void clearIdAndPassword() {
		userId = null;
		password = null;

		SharedPreferences.Editor editor = appContext.getPreferenceEditor();
		editor.remove("userId");
		editor.remove("password");
		editor.commit();
	}

	// The success logon account's id
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
		// Every setter commits on its own, so the combined setters below write preferences twice.
		appContext.getPreferenceEditor()
				.putString("userId", userId).commit();
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
		appContext.getPreferenceEditor()
				.putString("username", username).commit();
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
		appContext.getPreferenceEditor()
				.putString("password", password).commit();
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
		appContext.getPreferenceEditor()
				.putString("imgUrl", imgUrl).commit();
	}

	public String getTelephone() {
		// Read on each call with an empty-string default, since no field holds it.
		return appContext.getPreference().getString(
				"telephone", "");
	}

	public void setTelephone(String telephone) {
		appContext.getPreferenceEditor()
				.putString("telephone", telephone).commit();
	}

	public void setUsernameAndPassword(String username, String password) {
		setUsername(username);
		setPassword(password);
	}

	public void setUserIdAndPassword(String userId, String password) {
		setUserId(userId);
		setPassword(password);
	}

}
