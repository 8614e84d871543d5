/*
 * Contract for a platform scan that receives the raw command-line arguments.
 */
package se.quavetia.middlewarescanner;

public interface Scanner {
	
	public abstract void scan(String[] argv);

}
