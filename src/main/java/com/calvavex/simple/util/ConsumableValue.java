package com.calvavex.simple.util;

/**
 * Both a null value and an already-consumed value make take() return null.
 */
public class ConsumableValue {
	public final Object value;
	public boolean consumed;

	public ConsumableValue(Object value) {this.value = value;}

	// Hands out the value once; later calls return null.
	public final Object take(){
		if(consumed) return null;
		consumed = true;
		return value;
	}
}
