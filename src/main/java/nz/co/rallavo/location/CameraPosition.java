package nz.co.rallavo.location;

/**
 * What the map shows, handed to an OnCameraChangeListener when the view moves.
 */
public class CameraPosition
{
	CameraPosition()
	{
	}
}
