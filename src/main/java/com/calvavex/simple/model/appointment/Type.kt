/*
 * Three appointment kinds; ClientHolder's type defaults to Individual.
 */
package com.calvavex.simple.model.appointment

enum class Type {
    Individual,
    Couple,
    Group

}
