/*
 * Implemented by XSprite; XMoveBy uses the position and XScaleTo uses the scale.
 */
package a5game.motion;

/**
 * What a motion moves: a node's position and scale.
 */
public interface XMotionNode
{
	float getPosX();

	float getPosY();

	void setPos(float x, float y);

	float getScaleX();

	float getScaleY();

	void setScaleX(float scaleX);

	void setScaleY(float scaleY);
}
