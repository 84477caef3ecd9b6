package com.melnofen.android.central.descriptor;

import android.content.Context;

import com.melnofen.android.core.util.ContextLabelProvider;

/**
 * Class responsible for providing the school MEDUID.
 */
public class MeduidProvider implements ContextLabelProvider {
	/* (non-Javadoc)
	 * @see com.melnofen.android.core.util.ContextLabelProvider#getLabel(android.content.Context)
	 */
	@Override
	public String getLabel(Context context) {
		// Parses the school XML on the calling thread, blocking, if no descriptor has been loaded
		// yet.
		return AppDescriptorHolder.getInstance(context).getMeduid();
	}
}
