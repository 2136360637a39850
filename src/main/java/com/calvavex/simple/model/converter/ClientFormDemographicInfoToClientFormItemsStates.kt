/*
 * String keys used as the context of demographic form rows, and as the meta key for the race and
 * ethnicity list.
 */
package com.calvavex.simple.model.converter

const val CONTEXT_DI_BIRTHDATE = "BIRTHDATE"
const val CONTEXT_DI_SEX = "SEX"
const val CONTEXT_DI_GENDER = "GENDER"
const val CONTEXT_DI_RELATIONSHIPSTATUS = "RELATIONSHIPSTATUS"
const val CONTEXT_DI_EMPLOYMENTSTATUS = "EMPLOYMENTSTATUS"
const val CONTEXT_DI_RACE_ETHNICITY = "RACE AND ETHNICITY"
const val CONTEXT_DI_PREFEREDLANGUAGE = "PREFEREDLANGUAGE"
const val CONTEXT_DI_DATEFIRSTSEEN = "DATEFIRSTSEEN"
