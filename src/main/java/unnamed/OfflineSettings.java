/*
 * Keeps the offline download selection as a lazily created singleton. The selection is a map from
 * group name to channel ids, alongside a list of pending tasks, and both are stored by Java
 * serialization in the file "offline" under the storage base directory. buildDownloadMap checks
 * the saved selection against the current groups and channels and prunes what no longer exists. It
 * falls back to the first two channels of the first group when nothing is saved or nothing
 * survives. The download service is held only in memory and lets stopDownloads reach it.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.ui.offline.OfflineDownloadService;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArrayList;

public class OfflineSettings
  implements Serializable
{
  private static OfflineSettings instance;
  private LinkedHashMap<String, ArrayList<String>> categories;
  private LinkedList<OfflineTask> pendingItems = null;
  /**
   * Being transient, the service is never written by save. After load or reset it is null until
   * setService is called.
   */
  private transient OfflineDownloadService service = null;

  static
  {
    instance = null;
  }

  private OfflineSettings()
  {
    this.pendingItems = new LinkedList<OfflineTask>();
  }

  public static OfflineSettings getInstance()
  {
    if (instance == null) {
      instance = new OfflineSettings();
      // On first access the saved state is read. A missing file leaves an empty task list and null
      // categories.
      instance.load();
    }
    if ((instance.pendingItems != null) && (instance.pendingItems.size() < 1));
    return instance;
  }

  private void load()
  {
    String basePath = StorageUtil.getBaseDirectory() + "/offline";
    LogUtils.logDebug("OfflineSetting", "cache path:" + basePath);
    try
    {
      ObjectInputStream input = new ObjectInputStream(new FileInputStream(basePath));
      try
      {
        // Only the two fields are copied from the stored object. A stream that fails partway
        // leaves this instance at its defaults, and the stream is closed either way.
        OfflineSettings setting = (OfflineSettings)input.readObject();
        if (setting != null)
        {
          this.pendingItems = setting.pendingItems;
          this.categories = setting.categories;
        }
      }
      catch (ClassNotFoundException e)
      {
        e.printStackTrace();
      }
      finally
      {
        input.close();
      }
    }
    catch (FileNotFoundException e1)
    {
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }

  public void save()
  {
    String basePath = StorageUtil.getBaseDirectory() + "/offline";
    LogUtils.logDebug("OfflineSetting", "cache path:" + basePath);
    try
    {
      ObjectOutputStream output = new ObjectOutputStream(new FileOutputStream(basePath));
      try
      {
        // The whole object is serialized, including the categories and pending tasks. Its static
        // instance field and the transient service are not written.
        output.writeObject(this);
        output.flush();
      }
      finally
      {
        output.close();
      }
    }
    catch (FileNotFoundException e)
    {
      e.printStackTrace();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Replaces the singleton with an empty one and overwrites the file. Code still holding the old
   * instance keeps its old data and service.
   */
  public void reset()
  {
    instance = new OfflineSettings();
    instance.save();
  }

  /**
   * Returns null when there are no groups or no usable default. Otherwise it returns the
   * instance's own map, so changes made by the caller change these settings. Pruned or defaulted
   * results are not saved here.
   */
  public LinkedHashMap<String, ArrayList<String>> buildDownloadMap()
  {
    CopyOnWriteArrayList<ChannelGroup> groups = UserManager.getInstance().getGroupManager().getGroups();
    if ((groups == null) || (groups.size() == 0))
      return null;
    if ((this.categories == null) || (this.categories.size() == 0))
    {
      // no saved selection: default to the first two channels of the first group
      ChannelGroup gp = groups.get(0);
      String id1;
      String id2;
      try
      {
        // A null list, null channel, or a list with fewer than two channels gives null.
        id1 = ChannelManager.getInstance().getChannelList(gp.groupId).get(0).id;
        id2 = ChannelManager.getInstance().getChannelList(gp.groupId).get(1).id;
      }
      catch (NullPointerException npe)
      {
        return null;
      }
      catch (IndexOutOfBoundsException ioobe)
      {
        return null;
      }
      // An empty id in either of the first two channels also means there is no usable default.
      if ((TextUtils.isEmpty(id1)) || (TextUtils.isEmpty(id2)))
        return null;
      this.categories = new LinkedHashMap<String, ArrayList<String>>();
      ArrayList<String> dummy = new ArrayList<String>();
      dummy.add(id1);
      dummy.add(id2);
      this.categories.put(gp.name, dummy);
    }
    else
    {
      ArrayList<ChannelGroup> matchedGroups = new ArrayList<ChannelGroup>();
      ArrayList<String> removedGroups = new ArrayList<String>();
      // Group names missing from the current groups are collected first and removed afterwards,
      // since removing during the keySet loop would fail with a concurrent modification.
      for (String groupName : this.categories.keySet())
      {
        boolean match = false;
        for (ChannelGroup g : groups)
        {
          if (TextUtils.equals(g.name, groupName))
          {
            match = true;
            matchedGroups.add(g);
            break;
          }
        }
        if (!match)
          removedGroups.add(groupName);
      }
      if (removedGroups.size() != 0)
      {
        for (String removed : removedGroups)
        {
          this.categories.remove(removed);
        }
      }
      ArrayList<String> removedChannels = new ArrayList<String>();
      ArrayList<ChannelGroup> emptyGroups = new ArrayList<ChannelGroup>();
      // The same collect-then-remove pattern drops channel ids that are no longer in their group's
      // channel list. A group left with no ids is then removed as a whole.
      for (ChannelGroup gp : matchedGroups)
      {
        removedChannels.clear();
        for (String subId : this.categories.get(gp.name))
        {
          boolean match = false;
          for (Channel c : ChannelManager.getInstance().getChannelList(gp.groupId))
          {
            if (!TextUtils.equals(subId, c.id))
              continue;
            match = true;
            break;
          }
          if (!match)
            removedChannels.add(subId);
        }
        if (removedChannels.size() == 0)
          continue;
        this.categories.get(gp.name).removeAll(removedChannels);
        if (this.categories.get(gp.name).size() != 0)
          continue;
        emptyGroups.add(gp);
      }
      if (emptyGroups.size() != 0)
      {
        for (ChannelGroup removed : emptyGroups)
        {
          this.categories.remove(removed.name);
        }
      }
      // When pruning empties the map, the call repeats and takes the default branch. Example:
      // saved {"A": [x]} with group A gone ends with the first two channels of the first group.
      if (this.categories.size() == 0)
        return buildDownloadMap();
    }
    return this.categories;
  }

  public void setCategories(LinkedHashMap<String, ArrayList<String>> categories)
  {
    this.categories = categories;
  }

  /**
   * A serializable download task. Its retry count always starts at 0 and it may be created paused.
   */
  public static class OfflineTask
    implements Serializable
  {
    public String url;
    public String name;
    public int retries = 0;
    public boolean paused = false;

    public OfflineTask(String url, String name, boolean paused)
    {
      this.url = url;
      this.name = name;
      this.retries = 0;
      this.paused = paused;
    }
  }

  public void setService(OfflineDownloadService service)
  {
    this.service = service;
  }

  /**
   * Does nothing until a service has been set on this instance.
   */
  public void stopDownloads()
  {
    if (this.service != null)
      this.service.stopDownloads();
  }
}
