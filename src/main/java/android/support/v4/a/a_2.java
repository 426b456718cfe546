package android.support.v4.a;

import android.content.Context;
import android.support.v4.content.Loader;

/**
 * Base of the game loaders under the short names they call. The framework's start, stop and force
 * load reach g(), i() and m(); no load runs in the background, so there is nothing to cancel.
 */
public class a_2<D> extends Loader<D>
{

	public a_2(Context context)
	{
		super(context);
	}

	/**
	 * Cancels a running load; none runs in the background here, so nothing is cancelled.
	 */
	public boolean a()
	{
		return false;
	}

	/**
	 * Takes the result of a cancelled load; since no load is cancelled, none comes.
	 */
	public void a(Object data)
	{
	}

	@SuppressWarnings("unchecked")
	public void b(Object data)
	{
		deliverResult((D) data);
	}

	public boolean c()
	{
		return isStarted();
	}

	public boolean e()
	{
		return isReset();
	}

	protected void g()
	{
	}

	protected void i()
	{
	}

	/**
	 * Called by the load tasks after each fetch: a started loader reloads at once.
	 */
	public void l()
	{
		onContentChanged();
	}

	protected void m()
	{
	}

	@Override
	protected void onStartLoading()
	{
		g();
	}

	@Override
	protected void onStopLoading()
	{
		i();
	}

	@Override
	protected void onForceLoad()
	{
		m();
	}
}
