/*
 * Holds a fixed string and returns it unchanged as the Labeled label.
 */
package net.telrero.browsermini.util;

public final class ConstantLabel implements OptionList.Labeled {
	
	private String label;
	
	public ConstantLabel( String string ) {
		label = string;
	}
	
	@Override
	public String getLabel() {
		return label;
	}
}
