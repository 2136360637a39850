/*
 * Empty class with no fields or members; an instance carries no data.
 */
package com.calvavex.simple.response

class SyncResponse
