/*
 * Renderer for sign-in modules in a module list. createViewHolder inflates the module_sign_in
 * layout into a SignInModuleViewHolder, and that holder's constructor attaches the listeners, so
 * bindView has nothing to bind and just returns the holder's itemView.
 */
package nz.co.dradevex.sdk.features.signin.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import nz.co.dradevex.sdk.AListItem.BaseModuleItem;
import nz.co.dradevex.sdk.Layout;
import nz.co.dradevex.sdk.interfaces.ModuleViewFactory;
import nz.co.dradevex.sdk.models.module.Module;
import nz.co.dradevex.sdk.moduleviews.BaseModuleRenderer;

public class SignInModuleDelegate extends BaseModuleRenderer implements ModuleViewFactory
{

	@Override
	public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType,
			BaseModuleItem item, List<BaseModuleItem> items)
	{
		View view = LayoutInflater.from(parent.getContext()).inflate(Layout.module_sign_in, parent, false);
		// The item is cast to Module, so any other BaseModuleItem type passed here throws
		// ClassCastException. The module is kept by the button listener, which uses it to supply
		// the event name.
		return new SignInModuleViewHolder(this, context, view, (Module) item);
	}

	@Override
	public View bindView(Context context, RecyclerView.ViewHolder holder, int position, BaseModuleItem item)
	{
		SignInModuleViewHolder viewHolder = (SignInModuleViewHolder) holder;
		return viewHolder.itemView;
	}

	@Override
	protected void onAttachContext(Context context)
	{

	}


}
