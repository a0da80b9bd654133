/*
 * Module resolved by ModuleManager for the key "main". Its lifecycle hooks are empty, each
 * getBinder call returns a fresh ModuleBinder, and it reports no entry name and no dependencies.
 */
package com.torbedor.iReader.module.driver.main;

import com.torbedor.iReader.module.idriver.IBinder;
import com.torbedor.iReader.module.idriver.IModule;

import java.util.ArrayList;

public class MainModule implements IModule
{
	public ModuleBinder createBinder()
	{
		return new ModuleBinder();
	}

	@Override
	public void attach()
	{
	}

	@Override
	public void dettach()
	{
	}

	@Override
	public IBinder getBinder()
	{
		return createBinder();
	}

	@Override
	public String getEnterName(String process)
	{
		return null;
	}
	
	@Override
	public ArrayList<String> dependency()
	{
		return null;
	}
}
