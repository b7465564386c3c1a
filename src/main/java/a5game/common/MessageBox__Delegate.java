/*
 * One-method callback interface that receives the MessageBox__ in onMessageBoxClose.
 */
package a5game.common;

public interface MessageBox__Delegate
{
	void onMessageBoxClose(MessageBox__ messageBox);
}
