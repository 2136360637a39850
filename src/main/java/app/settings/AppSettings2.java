package app.settings;

/**
 * Settings contract layered on TokenStorage. Getters and setters pair up by name, except for the
 * members noted below.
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
  public abstract long getLastUpdate();
  public abstract boolean isFingerprintEnabled();
  public abstract boolean isStayInPracticeTimezone();
  public abstract boolean isPassCodeEnabled();
  public abstract boolean shouldShowTutorials();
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
  public abstract void setPushRegistrationValue(java.lang.String p0);
  public abstract void setFrontendApiEndpoint(java.lang.String p0);
  public abstract void setLastCheckedTimezone(java.lang.String p0);
  public abstract void setAuthState(net.openid.appauth.AuthState p0);
  public abstract void setUserSkippedAppUpdate(long p0);
  public abstract void setVideoShareEndpoint(java.lang.String p0);
  public abstract void setClientDefaultBillingType(int p0);
  public abstract void setPassCodeSet(boolean p0);
  public abstract void setCalendarMode(com.calvavex.simple.module.calendar.CalendarMode p0);
  public abstract void setEncryptionDataKey(java.lang.String p0);
  public abstract void setShouldShowTutorials(boolean p0);
  public abstract void setShouldShowTapToPayAnnouncement(boolean p0);
  public abstract void setAllLocationsFiltersApplied(boolean p0);
  public abstract void setAppOpenCounter(int p0);
  public abstract void setStayInPracticeTimezone(boolean p0);
  public abstract void setPassCodeRequireInterval(int p0);
  public abstract void setSetting(com.calvavex.simple.module.settings.model.Setting p0);
  public abstract void setPassCodeEnabled(boolean p0);
  public abstract void setVersionCode(int p0);
  public abstract void setApiEndpoint(java.lang.String p0);
  public abstract void setLastCheckedPracticeTimezone(java.lang.String p0);
  public abstract void setPushSettings(com.calvavex.simple.module.settings.model.PushSettings p0);
  public abstract void setCalendarLocationIds(java.util.List<Integer> p0);
  public abstract void setMessagingEncryptionDataKey(java.lang.String p0);
  public abstract long getUserSkippedAppUpdate();
  public abstract boolean isAppReviewOptedOut();
  public abstract void setFingerprintEnabled(boolean p0);
}
