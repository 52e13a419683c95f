package com.melvodor.app.tool;

import android.content.res.Resources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Host fix for Robolectric: appcompat's TintResources is made with a Resources constructor that takes the system
 * class loader, which on the JVM loads framework drawables outside Robolectric's sandbox (ProgressBar then fails with
 * a ClassCastException). On a device the system loader is the framework's own; here it is the sandbox's.
 */
@Implements(Resources.class)
public class HostResourcesShadow extends ShadowResources {

	@RealObject
	private Resources resources;

	@Implementation
	protected void __constructor__(ClassLoader classLoader) {
		Shadow.invokeConstructor(Resources.class, resources, ClassParameter.from(ClassLoader.class,
				classLoader != null ? classLoader : Resources.class.getClassLoader()));
	}
}
