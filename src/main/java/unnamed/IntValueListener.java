/*
 * A callback that receives an int value through onValueChanged.
 */
package unnamed;

public interface IntValueListener
{
	void onValueChanged(int value);
}
