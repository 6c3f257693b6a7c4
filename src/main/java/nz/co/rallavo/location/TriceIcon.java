package nz.co.rallavo.location;

/**
 * The image of a marker, loaded from its URL.
 */
public class TriceIcon
{
	final String mUrl;

	public TriceIcon(String url)
	{
		mUrl = url;
	}
}
