/*
 * Holds a marker's settings: an icon, an x/y position that starts at 0,0, and a width and height.
 * setIcon and setPosition return this same object so calls can be chained, while the size setters
 * return nothing.
 */
package nz.co.rallavo.location;

public class TriceMarkerOptions
{
	private TriceIcon mIcon;
	private int mX = 0;
	private int mY = 0;
	private int mWidth;
	private int mHeight;

	public TriceMarkerOptions()
	{
	}

	public TriceMarkerOptions setIcon(TriceIcon icon)
	{
		mIcon = icon;
		return this;
	}


	public TriceMarkerOptions setPosition(int x, int y)
	{
		mX = x;
		mY = y;
		return this;
	}

	protected TriceIcon getIcon()
	{
		return mIcon;
	}

	protected int getPositionX()
	{
		return mX;
	}

	protected int getPositionY()
	{
		return mY;
	}

	public int getX()
	{
		return mX;
	}
	public int getY()
	{
		return mY;
	}

	public void setWidth(int width)
	{
		mWidth = width;
	}

	public void setHeight(int height)
	{
		mHeight = height;
	}

	public int getWidth()
	{
		return mWidth;
	}

	public int getHeight()
	{
		return mHeight;
	}


}
