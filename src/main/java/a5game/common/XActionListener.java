/*
 * Listener interface; XButton.cycle calls actionPerformed once per completed press and release.
 */
package a5game.common;

public interface XActionListener
{
	void actionPerformed(XActionEvent e);
}
