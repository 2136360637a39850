/*
 * Marker type with no members; NetworkEmail and NetworkPhone implement it.
 */
package com.calvavex.simple.response

interface JsonApiElement
