/*
 * Holds the string keys that tag each form cell so handlers can tell which row or switch was
 * touched. Each constant's value is the same text as its name. ClientFormViewModelToCellStateLists
 * imports them statically and passes them as the context argument of ClientFormItemState and
 * SwitchState.
 */
package com.calvavex.simple.model.converter;

public final class ClientFormViewModelToClientFormItemStatesKt {
   /**
    * Keys are compared as strings, so renaming a value breaks every handler that matches on the
    * old text.
    */
   public static final String CONTEXT_ACTIVE = "CONTEXT_ACTIVE";
   public static final String CONTEXT_ADDRESS = "CONTEXT_ADDRESS";
   public static final String CONTEXT_ADD_EMERGENCY_CONTACT = "CONTEXT_ADD_EMERGENCY_CONTACT";
   public static final String CONTEXT_CLIENT_TYPE = "CONTEXT_CLIENT_TYPE";
   public static final String CONTEXT_COUPLE_CLIENT_1 = "CONTEXT_COUPLE_CLIENT_1";
   public static final String CONTEXT_COUPLE_CLIENT_2 = "CONTEXT_COUPLE_CLIENT_2";
   public static final String CONTEXT_DEMOGRAPHICS_INFO = "CONTEXT_DEMOGRAPHICS_INFO";
   public static final String CONTEXT_EMAIL = "CONTEXT_EMAIL";
   public static final String CONTEXT_EMERGENCY_CONTACT = "CONTEXT_EMERGENCY_CONTACT";
   public static final String CONTEXT_INTAKE = "CONTEXT_INTAKE";
   public static final String CONTEXT_LOCATION = "CONTEXT_LOCATION";
   public static final String CONTEXT_NAME = "CONTEXT_NAME";
   public static final String CONTEXT_PHONE = "CONTEXT_PHONE";
   public static final String CONTEXT_PRIMARY_CLINICIAN = "CONTEXT_PRIMARY_CLINICIAN";
   public static final String CONTEXT_SECONDARY_CLINICIAN = "CONTEXT_SECONDARY_CLINICIAN";
}
