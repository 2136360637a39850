/*
 * Defines the name fields shared by implementing types; every field is nullable.
 */
package com.calvavex.simple.model.realm

interface ContactObject {
    var firstName: String?
    var middleName: String?
    var lastName: String?
    var nickname: String?
    var suffix: String?
}
