package app.settings;

/**
 * Settings contract layered on TokenStorage. Each member is named after the preference it reads or
 * writes, and a getter shares its setter's name, except for the rate-app calls noted below.
 */
public abstract interface AppSettings2 extends auth.TokenStorage {
  public abstract void clear();
  public abstract com.calvavex.simple.module.calendar.CalendarMode getCalendarMode();
  public abstract java.lang.String getMessagingEncryptionDataKey();
  public abstract java.lang.String getEncryptionDataKey();
  public abstract int getPassCodeRequireInterval();
  public abstract int getAppOpenCounter();
  public abstract net.openid.appauth.AuthState getAuthState();
  public abstract java.lang.String getLastCheckedTimezone();
  /**
   * Stored by saveRateAppDelayDate, which takes the current time.
   */
  public abstract long getRateAppDelayDate();
  /**
   * Stored by saveInstallDate, which takes the current time.
   */
  public abstract long getInstallDate();
  public abstract int getClientDefaultBillingType();
  public abstract int getLaunchCount();
  public abstract com.calvavex.simple.module.settings.model.Setting getSetting();
  public abstract int getVersionCode();
  public abstract java.lang.String getLastCheckedPracticeTimezone();
  public abstract java.lang.String getApiEndpoint();
  public abstract com.calvavex.simple.module.settings.model.PushSettings getPushSettings();
  public abstract java.lang.String getFrontendApiEndpoint();
  public abstract java.lang.String getPushRegistrationValue();
  public abstract java.util.List<Integer> getCalendarLocationIds();
  /**
   * Reads the same preference as getUserSkippedAppUpdate.
   */
  public abstract long getLastUpdate();
  public abstract boolean isFingerprintEnabled();
  public abstract boolean isStayInPracticeTimezone();
  public abstract boolean isPassCodeEnabled();
  public abstract boolean shouldShowTutorials();
  /**
   * Reads the same preference as isPassCodeEnabled; setPassCodeSet writes it like setPassCodeEnabled.
   */
  public abstract boolean isPassCodeSet();
  public abstract boolean isAllLocationsFiltersApplied();
  public abstract boolean shouldShowTapToPayAnnouncement();
  /**
   * The rate-app bookkeeping below takes no value: each call stores the current time, true, or a
   * launch count.
   */
  public abstract void saveRateAppDelayDate();
  public abstract void optOutOfAppReview();
  public abstract void resetLaunchCount();
  public abstract void saveInstallDate();
  public abstract void incrementLaunchCount();
  public abstract void setPushRegistrationValue(java.lang.String value);
  public abstract void setFrontendApiEndpoint(java.lang.String value);
  public abstract void setLastCheckedTimezone(java.lang.String value);
  public abstract void setAuthState(net.openid.appauth.AuthState authState);
  public abstract void setUserSkippedAppUpdate(long value);
  public abstract void setVideoShareEndpoint(java.lang.String value);
  public abstract void setClientDefaultBillingType(int value);
  public abstract void setPassCodeSet(boolean value);
  public abstract void setCalendarMode(com.calvavex.simple.module.calendar.CalendarMode value);
  public abstract void setEncryptionDataKey(java.lang.String value);
  public abstract void setShouldShowTutorials(boolean value);
  public abstract void setShouldShowTapToPayAnnouncement(boolean value);
  public abstract void setAllLocationsFiltersApplied(boolean value);
  public abstract void setAppOpenCounter(int value);
  public abstract void setStayInPracticeTimezone(boolean value);
  public abstract void setPassCodeRequireInterval(int value);
  public abstract void setSetting(com.calvavex.simple.module.settings.model.Setting value);
  public abstract void setPassCodeEnabled(boolean value);
  public abstract void setVersionCode(int value);
  public abstract void setApiEndpoint(java.lang.String value);
  public abstract void setLastCheckedPracticeTimezone(java.lang.String value);
  public abstract void setPushSettings(com.calvavex.simple.module.settings.model.PushSettings value);
  public abstract void setCalendarLocationIds(java.util.List<Integer> value);
  public abstract void setMessagingEncryptionDataKey(java.lang.String value);
  public abstract long getUserSkippedAppUpdate();
  public abstract boolean isAppReviewOptedOut();
  public abstract void setFingerprintEnabled(boolean value);
}
