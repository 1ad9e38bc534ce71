package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * A <code>ContextWrapper</code> that exposes a wrapped <code>Resources</code> object
 * for the base context. Instances are cached per base context through weak references.
 * 
 * @see	android.content.res.Resources
 */
public class ThemeContextWrapper extends ContextWrapper
{
	/**
	 * A lock used to synchronize access to the internal <code>ArrayList</code> of
	 * <code>ThemeContextWrapper</code> references.
	 * 
	 * @see	ThemeContextWrapper#instances
	 */
	public static final Object lock = new Object();
	
	/**
	 * An <code>ArrayList</code> of <code>ThemeContextWrapper</code> references. This
	 * is used to help reuse existing <code>ThemeContextWrapper</code> instances. The
	 * references are weak, so stale ones are evicted before a lookup.
	 * 
	 * @see	ThemeContextWrapper#wrap(Context)
	 */
	public static ArrayList<WeakReference<ThemeContextWrapper>> instances = null;
	
	/**
	 * The wrapped <code>Resources</code> object associated with the <code>ThemeContextWrapper</code>.
	 */
	public final Resources resources;
	
	/**
	 * The <code>Theme</code> for the <code>ThemeContextWrapper</code>. When <code>null</code>,
	 * the theme of the wrapped context is used.
	 */
	public final Resources.Theme theme;
	
	/**
	 * Constructor method for instantiating a new <code>ThemeContextWrapper</code> 
	 * instance. No separate theme is kept; the wrapped context's theme is used.
	 *
	 * @param	base		The context to be wrapped.
	 */
	public ThemeContextWrapper(Context base)
	{
		super(base);
		
		// ThemeResources is installed before the wrapping Resources object is built.
		ThemeResources.install();
		
		this.theme = null;
		this.resources = new ResourcesWrapper(this, base.getResources()); 
	}
	
	/**
	 * Returns a cached or new wrapper for the context, or the context itself when it
	 * needs no wrapping.
	 */
	public static Context wrap(Context context)
	{
		// A context that is already wrapped, or already uses ResourcesWrapper or ThemeResources,
		// is returned as is, so wrappers never stack.
		if ((context instanceof ThemeContextWrapper) || (context.getResources() instanceof ResourcesWrapper) || (context.getResources() instanceof ThemeResources))
		{
			return (context);	
		}
		
		boolean wrap = true;
		// On API 21 and above, ThemeResources is installed and the context is returned unwrapped.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			wrap = false;
			ThemeResources.install();
		}
		
		if (!wrap) return (context);
		
		ThemeContextWrapper wrapper = null;
		// Lookup and insertion share one lock, so two threads cannot add two wrappers for the same
		// context.
		synchronized (ThemeContextWrapper.lock)
		{
			if (instances == null)
			{
				instances = new ArrayList<WeakReference<ThemeContextWrapper>>();
			}
			else
			{
				// Cleared or null references are removed first. The loop walks backwards so a
				// removal does not skip the next entry.
				for (int i = instances.size() - 1; i >= 0; i--)
				{
					WeakReference<ThemeContextWrapper> ref = instances.get(i);
					if ((ref != null) && (ref.get() != null)) continue;
					
					instances.remove(i);
				}
				
				for (int i = instances.size() - 1; i >= 0; i--)
				{
					WeakReference<ThemeContextWrapper> ref = instances.get(i);
					ThemeContextWrapper instance = ref != null ? ref.get() : null;
					// A match needs the same base context instance, not an equal one.
					if ((instance != null) && (instance.getBaseContext() == context))
					{
						wrapper = instance;
						break;				
					}
				}
			}
			
			// The new wrapper is held only weakly here. It stays cached only while a caller keeps
			// it.
			if (wrapper == null)
			{
				wrapper = new ThemeContextWrapper(context);
				instances.add(new WeakReference<ThemeContextWrapper>(wrapper));		
			}
		}

		return (wrapper);
	}
	
	/**
	 * Returns the <code>AssetManager</code> associated with the context's
	 * <code>Resources</code> object.
	 * 
	 * @return	The <code>AssetManager</code> associated with the context.
	 * 
	 * @see	android.content.res.Resources#getAssets()
	 */
	@Override
	public AssetManager getAssets()
	{
		return (this.resources.getAssets());
	}
	
	/**
	 * Returns the wrapped <code>Resources</code> object associated with the context.
	 * 
	 * @return	The <code>Resources</code> object associated with the context.
	 * 
	 * @see	android.content.res.Resources
	 */
	@Override
	public Resources getResources()
	{
		return (this.resources);
	}
	
	/**
	 * Returns the <code>Theme</code> associated with the context. If a
	 * theme was set on this wrapper, it is returned instead.
	 * 
	 * @return	The <code>Theme</code> for the context.
	 */
	@Override
	public Resources.Theme getTheme()
	{
		// theme is always null from the constructor, so the base context's theme is returned.
		return ((this.theme == null) ? super.getTheme() : this.theme);
	}

	/**
	 * Sets the <code>Theme</code> for the context with the resource ID supplied.
	 * 
	 * @param	resid		The resource ID of the theme to be used.
	 */
	@Override
	public void setTheme(int resid)
	{
		// With no own theme, the style is applied to the base context's theme.
		if (this.theme == null)
		{
			super.setTheme(resid);
		}
		else
		{
			this.theme.applyStyle(resid, true);
		}
	}
}
