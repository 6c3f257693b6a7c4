package nz.co.rallavo.location;

/**
 * What the map shows: the plan point at the centre of the view, in the plan's own pixels, and the
 * zoom, in view pixels per plan pixel.
 */
public class CameraPosition
{
	public final float x;
	public final float y;
	public final float zoom;

	CameraPosition(float x, float y, float zoom)
	{
		this.x = x;
		this.y = y;
		this.zoom = zoom;
	}
}
