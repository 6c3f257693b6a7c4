package nz.co.dradevex.sdk.models.module;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import nz.co.dradevex.sdk.AListItem.BaseModuleItem;
import nz.co.dradevex.sdk.models.RequestEmbed;
import nz.co.dradevex.sdk.models.entity.Entity;

/**
 * Holds a page of modules from the "data" array together with the "_embed" block, both filled by
 * Gson from the response.
 */
public class Modules {

	@SerializedName("data")
	ArrayList<Module> modules;

	@SerializedName("_embed")
	private RequestEmbed mEmbed;

	public ArrayList<Module> getModulesList() {
		return modules;
	}

	/***
	 * This will set the parent associated with these modules. If the module
	 * does not have a valid type, it gets skipped
	 */
	public ArrayList getValidModulesList(Entity entity) {
		ArrayList list = new ArrayList();
		for (Module module : modules) {
			if (BaseModuleItem.isValidModule(module.getType())) {
				module.setParent(entity);
				list.add(module);
			}
		}
		return list;
	}

	public RequestEmbed getEmbed() {
		if (mEmbed != null) {
			return mEmbed;
		} else {
			return null;
		}
	}

}
