package com.calvavex.simple.util;

/**
 * Both a null value and an already-consumed value make take() return null.
 */
public class ConsumableValue<T> {
	public final T value;
	public boolean consumed;

	public ConsumableValue(T value) {this.value = value;}

	// Hands out the value once; later calls return null.
	public final T take(){
		if(consumed) return null;
		consumed = true;
		return value;
	}
}
