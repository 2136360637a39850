/*
 * Mutable container for a client's demographic details: two dates, a couple flag, a list of
 * strings and nine other strings. Each is a public field and also has a getter and setter. The
 * full constructor stores every argument as given; the mask constructor nulls chosen arguments
 * before delegating to it, and the no-arg constructor uses that to start every field at null or
 * false. The Parcelable wrapper builds instances with the no-arg constructor and sets fields by
 * their string names, so those names must stay in step with it.
 */
package com.calvavex.simple.module.clientform.model.viewmodel;

import j.v.c.f_2;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public final class ClientFormDemographicInfoHolder implements Serializable {

  /**
   * Arguments are stored as given, with no checks or copies. raceEthnicities keeps the caller's
   * list object, so later changes to that list show up here.
   */
  public ClientFormDemographicInfoHolder(Date birthday, String employmentStatus, String gender, String sex, String genderInfo, List<String> raceEthnicities, String raceEthnicityDetails, String preferredLanguage, Date dateFirstSeen, String referredBy, String note, String relationshipStatus, boolean isCouple) {
    this.birthday = birthday;
    this.employmentStatus = employmentStatus;
    this.gender = gender;
    this.sex = sex;
    this.genderInfo = genderInfo;
    this.raceEthnicities = raceEthnicities;
    this.raceEthnicityDetails = raceEthnicityDetails;
    this.preferredLanguage = preferredLanguage;
    this.dateFirstSeen = dateFirstSeen;
    this.referredBy = referredBy;
    this.note = note;
    this.relationshipStatus = relationshipStatus;
    this.isCouple = isCouple;
  }

  public final Date getBirthday() {
    return this.birthday;
  }

  public final void setBirthday(Date birthday) {
    this.birthday = birthday;
  }

  public final String getNote() {
    return this.note;
  }

  public final void setNote(String note) {
    this.note = note;
  }

  public final String getPreferredLanguage() {
    return this.preferredLanguage;
  }

  public final void setPreferredLanguage(String preferredLanguage) {
    this.preferredLanguage = preferredLanguage;
  }

  public final String getGender() {
    return this.gender;
  }

  public final void setGender(String gender) {
    this.gender = gender;
  }

  public final Date getDateFirstSeen() {
    return this.dateFirstSeen;
  }

  public final void setDateFirstSeen(Date dateFirstSeen) {
    this.dateFirstSeen = dateFirstSeen;
  }

  /**
   * Returns only this stored flag, which setCouple sets. It is separate from
   * ClientFormViewModel.isCouple, which is derived from the view model's thisType.
   */
  public final boolean isCouple() {
    return this.isCouple;
  }

  public final void setCouple(boolean isCouple) {
    this.isCouple = isCouple;
  }

  public final String getSex() {
    return this.sex;
  }

  public final void setSex(String sex) {
    this.sex = sex;
  }

  public final String getRelationshipStatus() {
    return this.relationshipStatus;
  }

  public final String getEmploymentStatus() {
    return this.employmentStatus;
  }

  public final String getGenderInfo() {
    return this.genderInfo;
  }

  /**
   * Returns the stored list itself, which may be null; a caller that mutates it changes this
   * holder's state.
   */
  public final List<String> getRaceEthnicities() {
    return this.raceEthnicities;
  }

  public final String getRaceEthnicityDetails() {
    return this.raceEthnicityDetails;
  }

  public final String getReferredBy() {
    return this.referredBy;
  }

  public final void setEmploymentStatus(String employmentStatus) {
    this.employmentStatus = employmentStatus;
  }

  public final void setGenderInfo(String genderInfo) {
    this.genderInfo = genderInfo;
  }

  public final void setRaceEthnicities(List<String> raceEthnicities) {
    this.raceEthnicities = raceEthnicities;
  }

  public final void setRaceEthnicityDetails(String raceEthnicityDetails) {
    this.raceEthnicityDetails = raceEthnicityDetails;
  }

  public final void setReferredBy(String referredBy) {
    this.referredBy = referredBy;
  }

  public final void setRelationshipStatus(String relationshipStatus) {
    this.relationshipStatus = relationshipStatus;
  }

  // Each set bit of the mask replaces the matching argument with its default value.
  public ClientFormDemographicInfoHolder(Date birthday, String employmentStatus, String gender, String sex, String genderInfo, List raceEthnicities, String raceEthnicityDetails, String preferredLanguage, Date dateFirstSeen, String referredBy, String note, String relationshipStatus, boolean isCouple, int mask, f_2 marker) {
    // Bits follow parameter order, from 1 for birthday up to 4096 for isCouple, and a clear bit
    // passes its argument through unchanged. For example, mask 1025 (1 + 1024) clears birthday and
    // note and keeps the other eleven arguments.
    this((mask & 1) != 0 ? null : birthday, (mask & 2) != 0 ? null : employmentStatus, (mask & 4) != 0 ? null : gender, (mask & 8) != 0 ? null : sex, (mask & 16) != 0 ? null : genderInfo, (mask & 32) != 0 ? null : raceEthnicities, (mask & 64) != 0 ? null : raceEthnicityDetails, (mask & 128) != 0 ? null : preferredLanguage, (mask & 256) != 0 ? null : dateFirstSeen, (mask & 512) != 0 ? null : referredBy, (mask & 1024) != 0 ? null : note, (mask & 2048) != 0 ? null : relationshipStatus, (mask & 4096) != 0 ? false : isCouple);
  }

  public ClientFormDemographicInfoHolder() {
    // 8191 is 2^13 - 1, so all thirteen bits are set and every argument is replaced. Each
    // reference field becomes null and isCouple becomes false, whatever values are passed here.
    this(null, null, null, null, null, null, null, null, null, null, null, null, false, 8191, null);
  }

  public Date birthday;

  public String note;

  public String preferredLanguage;

  public String gender;

  public Date dateFirstSeen;

  public boolean isCouple;

  public String sex;

  public String relationshipStatus;

  public String employmentStatus;

  public String genderInfo;

  /**
   * Null means no list at all, and the parcel form keeps null and empty apart.
   */
  public List<String> raceEthnicities;

  public String raceEthnicityDetails;

  public String referredBy;
}
