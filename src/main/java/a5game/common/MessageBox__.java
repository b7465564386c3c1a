/*
 * Shows a modal message box as a sprite tree. The tree holds a black full-screen rect, a character
 * image pinned past the bottom-right corner, and messageSprite, which carries the box background
 * and the text label. The constructor builds the tree and opens it with a scale animation, then
 * calls setTouchType to build the buttons in buttonGroup. A pressed button reaches
 * actionPerformed, which records result, notifies the delegate and calls close(). close() plays a
 * shrink sequence whose tagged last step sets bClosed through onMotionFinish. The owner drives
 * cycle, draw and handleEvent each frame and polls isClosed.
 */
package a5game.common;

import a5game.motion.XColorRect;
import a5game.motion.XFiniteTimeMotion;
import a5game.motion.XLabel;
import a5game.motion.XMotion;
import a5game.motion.XMotionDelegate;
import a5game.motion.XMotionNode;
import a5game.motion.XMoveBy;
import a5game.motion.XRepeatForever;
import a5game.motion.XScaleTo;
import a5game.motion.XSequence;
import a5game.motion.XSprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;

import java.util.Vector;

public class MessageBox__ implements XActionListener,  XMotionDelegate
{
	/**
	 * Values stored in result by actionPerformed; the constructors start result at -1, and the
	 * full-screen close button leaves it unchanged.
	 */
	public final static int RESULT_YES    = 0;
	public final static int RESULT_NO     = 1;
	
	public final static int TITLE_TIP     = 0;//提示
	public final static int TITLE_WARN    = 1;//警告
	public final static int TITLE_SHARE   = 2;//分享
	
	public final static int DEFAULT_TITLE = 0;//默认为0
	
	
	/**
	 * Modes read by setTouchType: UNABLE builds no buttons and blocks input, CLOSE makes the whole
	 * screen a close button, CONFIRM adds OK and Cancel buttons.
	 */
	public final static int TOUCH_UNABLE  = 0;//任何部位不可触摸
	public final static int TOUCH_CLOSE   = 1;//触摸信息框以外部位为关闭
	public final static int TOUCH_CONFIRM = 2;//触摸出现确认和取消按钮
	
	/*窗口的标题*/
	String title;
	/*窗口的文字内容*/
	String[] text;
	
	/**
	 * width is read only by setTexts, which wraps lines at width minus 40.
	 */
	int width;
	int height;
	
	int posX;
	int posY;
	
	/*标题的位置*/
	int titleX;
	int titleY;
	
	/*标题*/
	Bitmap titleImg;
	
	/*窗口背景*/
	Bitmap rectImg;
	
	XButton closeBtn;
	/*是否可以通过触摸屏幕来关闭*/
	private boolean bClosable;
	private boolean bClosed;
	private boolean bClosing;
	
	/*结果*/
	private int result;
	/*事件代理*/
	private MessageBox__Delegate delegate;
	
	/*文字的字体*/
	private XFont font20;
	
	/*图片资源*/
	public static Bitmap messageRectImg = null;
	public static Bitmap messageGirlImg = null;
	public static Bitmap messageSkipImg = null;
	public static Bitmap msgOKImg       = null;
	public static Bitmap msgCancelImg   = null;
	/*文字内容的标签*/
	XSprite messageSprite;
	XSprite layerSprite;
	XSprite skipSprite;
	private XLabel label;
	
	XButton confirmBtn;
	XButton cancelBtn;
	
	int lineSpace;
	/*黑幕*/
	XColorRect colorRect;
	
	/*标记*/
	public int tag;
	
	/*窗口类型：提示还是警告*/
	public int titleType;
	/*响应触摸类型*/
	public int touchType;
	
	/*按钮组*/
	XButtonGroup   buttonGroup;
	
	/**
	 * Marks the last step of close()'s sequence so onMotionFinish can tell the end of closing from
	 * other motions.
	 */
	public final static int TAG_FINISH    = 999;
	
	/**
	 * The delegate is notified before close(), because close() clears the delegate and a later
	 * call would find it null.
	 */
	public void actionPerformed(XActionEvent e)
	{
		Object object = e.getSource();
		if(object == closeBtn)
		{
			/*触摸屏幕的关闭*/
			if(delegate != null)
			{
				delegate.onMessageBoxClose(this);
			}
			close();
		}
		else if(object == confirmBtn)
		{
			result = MessageBox__.RESULT_YES;
			/*触摸屏幕的关闭*/
			if(delegate != null)
			{
				delegate.onMessageBoxClose(this);
			}
			close();
			return;
		}
		else if(object == cancelBtn)
		{
			result = MessageBox__.RESULT_NO;
			/*触摸屏幕的关闭*/
			if(delegate != null)
			{
				delegate.onMessageBoxClose(this);
			}
			close();
			return;
		}
	}
	
	public void cleanup()
	{
		if(layerSprite != null)
		{
			layerSprite.cleanup();
		}
	}
	
	/**
	 * Clearing the delegate first means a box reports closing at most once. The two scale steps
	 * mirror the opening sequence in reverse: the box flattens to a 0.2-high strip, then collapses
	 * to almost nothing.
	 */
	public void close()
	{
		setDelegate(null);
		XFiniteTimeMotion[] ftms = {
				new XScaleTo(0.02f, 1.0f, 0.2f),
				new XScaleTo(0.05f, 0.001f, 0.002f)
				};
		// Only the final step carries the tag and this delegate, so bClosed flips when the whole
		// sequence has ended.
		ftms[1].tag = MessageBox__.TAG_FINISH;
		ftms[1].setDelegate(this);
		XSequence seq = new XSequence(ftms);
		messageSprite.runMotion(seq);
		bClosing = true;
	}
	
	public void cycle()
	{
		if(buttonGroup != null)
		{
			buttonGroup.cycle();
		}
	}
	
	public void draw(Canvas canvas, Paint paint)
	{
		if(layerSprite != null)
		{
			layerSprite.visit(canvas, paint);
		}
		
		if(buttonGroup != null)
		{
			buttonGroup.draw(canvas, paint);
		}
	}
	
	public int getResult()
	{
		return result;
	}
	
	/**
	 * Once closing has begun, every event is dropped, so a second tap during the shrink cannot
	 * fire actionPerformed again.
	 */
	public void handleEvent(XMotionEvent e)
	{
		if(!bClosable || bClosed || bClosing)
		{
			return;
		}
		
		if(buttonGroup != null)
		{
			if(buttonGroup.handleEvent(e))
			{
				return;
			}
		}
	}
	
	/**
	 * The back key marks the close button as released instead of closing directly, so closing
	 * takes the same path as a tap. The key is consumed even when no close button exists.
	 */
	public boolean handleKeyDown(int keycode, KeyEvent event)
	{
		/*处理返回键对应关闭按钮的事件*/
		if (keycode == KeyEvent.KEYCODE_BACK)
		{
			if(closeBtn != null)
			{
				closeBtn.setStatus(XButton.STATUS_RELEASED);
			}
			
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public boolean isClosed()
	{
		return bClosed;
	}
	
	public void onMotionFinish(XMotion motion, XMotionNode target)
	{
		if(motion.tag == 99)
		{
			if(target == this)
			{
				close();
			}
		}
		
		// Only the TAG_FINISH motion on messageSprite ends the box; other motions on it, such as
		// the opening scale, are ignored.
		if(target == messageSprite)
		{
			if(motion.tag == MessageBox__.TAG_FINISH)
			{
				bClosed = true;
			}
		}
	}
	
	public void setClosabale(boolean bClosabale)
	{
		this.bClosable = bClosabale;
	}
	
	public void setDelegate(MessageBox__Delegate delegate)
	{
		this.delegate = delegate;
	}
	
	/**
	 * Wraps each text greedily by measured width. A line grows one character at a time while its
	 * prefix stays under maxWidth. For example, with maxWidth 100 and 30-pixel characters, the
	 * prefixes measure 30, 60 and 90, so three characters fit and the fourth (120) starts the next
	 * line.
	 */
	public void setTexts(String[] texts)
	{
		int maxWidth = width - 40;
		
		/*重新分版*/
		Vector<String> newString = new Vector<String>();
		for(int i=0; i<texts.length; i++)
		{
			String str = texts[i];
			
			// Strings that already fit, including empty ones, are kept whole as a single line.
			if(font20.stringWidth(str) > maxWidth)
			{
				/*将此串重新截成多个串*/
				int beginPos = 0;
				while(str.length() > 0)
				{
					int index = beginPos;
					while(true)
					{
						if(index + 1 > str.length())
						{
							break;
						}
						
						if(font20.stringWidth(str.substring(0, index + 1)) < maxWidth)
						{
							index++;
						}
						else
						{
							break;
						}
					}
					/*每行至少取一个字符，避免死循环*/
					if(index == 0)
					{
						index = 1;
					}
					/*[0,index)*/
					String tmp = str.substring(0, index);
					
					/*添加tmp*/
					newString.addElement(tmp);
					
					if(index >= str.length())
					{
						str = "";
					}
					else
					{
						/*[index, str.length())*/
						str = str.substring(index, str.length());
					}
				}
			}
			else
			{
				/*直接添加*/
				newString.addElement(str);
			}
		}
		
		/*赋值给text*/
		text = new String[newString.size()];
		for(int i=0; i<newString.size(); i++)
		{
			text[i] = newString.elementAt(i);
		}
	}
	
	/**
	 * Can be called again to switch modes. The button group is emptied and all three button fields
	 * are nulled, so actionPerformed matches only the buttons of the current mode.
	 */
	public void setTouchType(int touchType)
	{
		this.touchType = touchType;
		if(buttonGroup == null)
		{
			buttonGroup = new XButtonGroup();
		}
		else
		{
			buttonGroup.removeAllButton();
		}
		
		closeBtn = null;
		confirmBtn = null;
		cancelBtn = null;
		
		if(touchType == MessageBox__.TOUCH_UNABLE)
		{
			setClosabale(false);
		}
		else if(touchType == MessageBox__.TOUCH_CLOSE)
		{
			setClosabale(true);
			
			// As with TOUCH_CONFIRM, the close button and skip mark are built only when the layer
			// exists: the skip mark sits on messageSprite, and close() animates it.
			if(layerSprite != null)
			{
				/*关闭按钮*/
				closeBtn = new XButton(0, 0, Common.viewWidth, Common.viewHeight);
				closeBtn.setActionListener(this);
				buttonGroup.addButton(closeBtn);
			
				//skip
				float skipX = messageRectImg.getWidth() - 25;
				float skipY = messageRectImg.getHeight() - 20;
			
				if(Common.viewType == 1)
				{
					skipX = messageRectImg.getWidth() - 16;
					skipY = messageRectImg.getHeight() - 12;
				}
			
				skipSprite = new XSprite(messageSkipImg);
				skipSprite.setAnchorPoint(1.0f, 1.0f);
				skipSprite.setPos(skipX, skipY);
				messageSprite.addChild(skipSprite);
			
				// Steps the mark 10 pixels down quickly and back up slowly, repeating for as long
				// as the sprite lives.
				XFiniteTimeMotion[] ftms = {
						new XMoveBy(0.1f, 0, 10),
						new XMoveBy(0.5f, 0, -10)
						};
				XSequence seq = new XSequence(ftms);
				XRepeatForever action = new XRepeatForever(seq);
				skipSprite.runMotion(action);
			}
		}
		else if(touchType == MessageBox__.TOUCH_CONFIRM)
		{
			setClosabale(true);
			
			if(layerSprite != null)
			{
				// Raises the text so the buttons can sit at messageSprite's own y position.
				label.setPosY(-30);
				
				confirmBtn = XButton.createImgsButton(msgOKImg);
				// Confirm ends 24 pixels left of messageSprite's x, and cancel, anchored on its
				// left edge, starts 24 pixels right of it, leaving a 48-pixel gap between them.
				confirmBtn.setPos((int)(messageSprite.getPosX() - 24 - msgOKImg.getWidth()), (int)messageSprite.getPosY());
				confirmBtn.setActionListener(this);
				buttonGroup.addButton(confirmBtn);
				
				cancelBtn = XButton.createImgsButton(msgCancelImg);
				cancelBtn.setAnchorPoint(0.0f, 0.5f);
				cancelBtn.setPos((int)(messageSprite.getPosX() + 24), (int)messageSprite.getPosY());
				cancelBtn.setActionListener(this);
				buttonGroup.addButton(cancelBtn);
			}
		}
	}
	
	/**
	 * Builds no sprites, so draw, cleanup and cycle find nothing to show until a layer exists.
	 */
	public MessageBox__()
	{
		result = -1;
		
		delegate = null;
		
		lineSpace = 3;
		
		/*设置默认的字体*/
		font20 = new XFont(20);
		
		/*标记*/
		tag = -1;
	}
	
	public MessageBox__(String text)
	{
		this(text, MessageBox__.TOUCH_CLOSE);
	}
	
	public MessageBox__(String text, int touchType)
	{
		result = -1;
		
		delegate = null;
		
		lineSpace = 3;
		
		/*设置默认的字体*/
		font20 = new XFont(20);
		
		/*标记*/
		tag = -1;
		
		layerSprite = new XSprite();
		
		/*设置黑幕*/
		colorRect = new XColorRect(0, 0, Common.viewWidth, Common.viewHeight, 0xff000000);
		layerSprite.addChild(colorRect);
		
		// The image is anchored by its bottom-right corner 60 pixels past the right edge (40 when
		// viewType is 1), so part of it hangs off screen.
		float girlPosX = Common.viewWidth + 60;
		float girlPosY = Common.viewHeight;
		
		if(Common.viewType == 1)
		{
			girlPosX = Common.viewWidth + 40;
			girlPosY = Common.viewHeight;
		}
		
		XSprite girlSprite = new XSprite(messageGirlImg);
		girlSprite.setAnchorPoint(1.0f, 1.0f);
		girlSprite.setPos(girlPosX, girlPosY);
		layerSprite.addChild(girlSprite);
		
		/*设置文字的标签*/
		float messageSpriteX = 10;
		float messageSpriteY = 290;
		
		if(Common.viewType == 1)
		{
			messageSpriteX = 7;
			messageSpriteY = 174;
		}
		
		messageSprite = new XSprite();
		messageSprite.setAnchorPoint(0.0f, 0.0f);
		messageSprite.setPos(messageSpriteX, messageSpriteY);
		layerSprite.addChild(messageSprite);
		
		XSprite messageBoxRectSprite = new XSprite(messageRectImg);
		messageBoxRectSprite.setAnchorPoint(0.0f, 0.0f);
		messageSprite.addChild(messageBoxRectSprite);
		
		float labelPosX = 10;
		// Half the background height, so the label sits midway down the box.
		float labelPosY = (messageRectImg.getHeight()) >> 1;
		
		if(Common.viewType == 1)
		{
			labelPosX = 7;
		}
		
		int labelFont = 24;
		int labelMaxWidth = 270;
		
		if(Common.viewType == 1)
		{
			labelFont = 16;
			labelMaxWidth = 186;
		}
		
		label = new XLabel(text, labelFont, 6);
		label.setPos(labelPosX, labelPosY);
		label.setColor(0xFFFFFFFF);
		label.setLineSpace(lineSpace);
		label.setMaxWidth(labelMaxWidth);
		messageSprite.addChild(label, 1);
		
		// Must run after messageSprite and label exist, because the modes add the skip mark to
		// messageSprite and move the label.
		this.setTouchType(touchType);
		
		/*设置窗口显示效果*/
		colorRect.setAlpha(0.0f);
		XFiniteTimeMotion[] ftms = {
				new XScaleTo(0.05f, 1.0f, 0.2f),
				new XScaleTo(0.02f, 1.0f, 1.0f)
				};
		XSequence seq = new XSequence(ftms);
		// The box starts as a thin 0.001-wide, 0.2-high sliver. The sequence first widens it to
		// full width, then opens it to full height.
		this.messageSprite.setScaleX(0.001f);
		this.messageSprite.setScaleY(0.2f);
		messageSprite.runMotion(seq);
	}
}
