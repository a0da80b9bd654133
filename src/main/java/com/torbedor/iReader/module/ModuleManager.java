/*
 * Resolves string keys to IModule instances. On first request it loads each module's class by
 * reflection, then caches the instance in a shared concurrent map for later calls. getModule
 * builds a class name from the key and, for keys starting with "pluginweb", prepares plugins
 * through PluginManager before instantiating the class. bindModule wraps getModule with an attach
 * call and a listener callback. The bit flags, tested against getIntegrateMode, answer the
 * integration and download queries.
 */
package com.torbedor.iReader.module;

import android.text.TextUtils;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.module.idriver.IBinder;
import com.torbedor.iReader.module.idriver.IModule;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.tools.LOG;

import java.util.concurrent.ConcurrentHashMap;

public class ModuleManager
{
	/**
	 * Each flag is a distinct power of two (1, 2, 4, 8, 16), so several can be combined in one
	 * mode int and tested independently.
	 */
	public final static int UN_INTEGRATE = 1;
	
	public final static int ENABLE_DYNC_DOWNLOAD = 1 << 1;
	
	public final static int DOWNLOAD_SILENT = 1 << 2;
	
	public final static int DOWNLOAD_LOADING = 1 << 3;
	
	public final static int DOWNLOAD_PAGING = 1 << 4;

	public final static String PKG_NAME = "com.torbedor.iReader.module.driver.";

	public boolean isDownloadSilent(String keyName)
	{
		return (getIntegrateMode(keyName) & DOWNLOAD_SILENT) == DOWNLOAD_SILENT;
	}

	/**
	 * Keyed by the raw key name. Only successful loads are stored, so a key that failed to load is
	 * retried on the next getModule call.
	 */
	public ConcurrentHashMap<String, IModule> mModules = new ConcurrentHashMap<String, IModule>();
	public static volatile ModuleManager sInstance;

	public static ModuleManager instance()
	{
		if (sInstance == null)
		{
			synchronized (ModuleManager.class)
			{
				// Rechecked inside the lock so only one instance is built; sInstance is volatile
				// so it is safely published.
				sInstance = sInstance == null ? new ModuleManager() : sInstance;
			}
		}
		return sInstance;
	}

	@SuppressWarnings("unchecked")
	public <T extends IBinder> void bindModule(String moduleName, IModuleListener<T> lsner)
	{
		IModule module = getModule(moduleName);
		if (module != null)
		{
			// attach runs on every bind, including when the module comes from the cache.
			module.attach();
		}

		if (lsner != null && module != null)
		{
			// The cast to T is unchecked, so a binder of another type fails only where the caller
			// uses it as T.
			lsner.onBinded((T) module.getBinder());
		} else if (lsner != null)
		{
			lsner.onUnbinded(0, "no module " + moduleName);
		}
	}

	public boolean isModule(String moduleName)
	{
		// True only for these three literal names; getModule does not consult this check.
		boolean isModule = "pluginwebdiff_ad".equals(moduleName) || "net".equals(moduleName) || "main".equals(moduleName);
		return isModule;
	}

	public boolean isIntegrate(String moduleName)
	{
		// Tests that the UN_INTEGRATE bit is clear, the opposite sense of the other flag tests.
		return (getIntegrateMode(moduleName) & UN_INTEGRATE) == 0;
	}
	
	public boolean isDownloadLoading(String moduleName)
	{
		return (getIntegrateMode(moduleName) & DOWNLOAD_LOADING) == DOWNLOAD_LOADING;
	}
	
	public boolean isDownloadPaging(String moduleName)
	{
		return (getIntegrateMode(moduleName) & DOWNLOAD_PAGING) == DOWNLOAD_PAGING;
	}
	
	public boolean enableDyncDownload(String moduleName)
	{
		return (getIntegrateMode(moduleName) & ENABLE_DYNC_DOWNLOAD) == ENABLE_DYNC_DOWNLOAD;
	}

	public IModule getModule(String keyName)
	{
		if (!TextUtils.isEmpty(keyName))
		{
			IModule module = mModules.get(keyName);
			if (module == null)
			{
				// This call sits outside the try, so an exception from building the name reaches
				// getModule's caller.
				String clzName = getModuleClzName(keyName);

				try
				{
					if (keyName.startsWith("pluginweb"))
					{
						// Only the business diff plugin is installed first; every pluginweb key is
						// then passed to loadDiffPlugin.
						if ("pluginwebdiff_business".equals(keyName))
						{
							PluginManager.installAdPlugin(keyName);
						}
						PluginManager.loadDiffPlugin(keyName);
					}

					LOG.V("Chw", "getModule " + clzName);
					// newInstance needs a public no-argument constructor. A missing class or a
					// failed cast is caught and logged, leaving module null and uncached.
					module = (IModule) ((IreaderApplication.getInstance()).getClassLoader()).loadClass(clzName).newInstance();

				} catch (Exception e)
				{
					LOG.e(e);
				}

				if (module != null)
				{
					mModules.put(keyName, module);
				}
			}

			return module;
		} else
		{
			return null;
		}
	}

	private String getModuleClzName(String keyName)
	{
		if (TextUtils.isEmpty(keyName))
			return null;
		
		String name = keyName.replace("pluginwebdiff_", "");
		String arr[] = name.split("_");
		
		StringBuilder sb = new StringBuilder();
		// Each underscore-separated segment gets its first letter upper-cased. An empty segment,
		// as from a leading or doubled underscore, makes substring throw.
		for (int i = 0; i < arr.length; i++)
		{
			sb.append(arr[i].substring(0, 1).toUpperCase());
			sb.append(arr[i].substring(1));
		}
		// A plain key such as "net" is untouched by replace and yields
		// com.torbedor.iReader.module.driver.net.NetModule.
		name = sb.toString();
		
		// Worked example: "pluginwebdiff_ad_video" becomes "AdVideo", giving
		// com.torbedor.iReader.module.driver.advideo.AdVideoModule.
		return PKG_NAME + name.toLowerCase() + "." + name + "Module";
	}
	
	// 获取整合模式
	public int getIntegrateMode(String keyName)
	{
		// Returns 1 for every key, so isIntegrate gives false (1 & 1 is 1). The download tests
		// also give false, since 1 & 2, 1 & 4, 1 & 8 and 1 & 16 are all 0.
		return UN_INTEGRATE;
	}
}
