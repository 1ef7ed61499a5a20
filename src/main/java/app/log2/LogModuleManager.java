/*
 * Keeps a map from model type name to a CatchLogHandler and drives those handlers as a group.
 * Handlers are built by reflection from the class LogModelRegistry returns for a type. They are
 * filled from a LogModels bundle by setLogModels and loadModules, created on demand by getModels
 * and updateLogData, started or stopped together by handleLogModules, and pruned by
 * removeLogModules. Most public methods hold the shared lock object, and the helpers they call
 * take the same monitor again, which Java's reentrant monitors allow. The int-returning methods
 * give 2 for null or empty input and 1 otherwise, except handleLogModules, which returns 1 in both
 * cases.
 */
package app.log2;

import com.oplus.olc.dependence.corelog.LogModels;
import com.oplus.olc.dependence.logmodel.DumpModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.diagnostic.CatchLogHandler;
import app.diagnostic.LogModelRegistry;
import app.log3.LogKit;

public class LogModuleManager {
    /**
     * Lazily created singleton; volatile so the unsynchronized first read in getInstance sees a
     * fully constructed object.
     */
    public static volatile LogModuleManager instance;

    /**
     * Monitor that the locked methods share, so map changes, lookups and start/stop passes do not
     * interleave with each other.
     */
    public final Object lock = new Object();

    /**
     * Holds at most one handler per type, since every insert is a put keyed on the type name.
     */
    public HashMap<String, CatchLogHandler> logModules = new HashMap<String, CatchLogHandler>();

    public LogModuleManager() {
    }

    /**
     * The outer check avoids taking the class monitor once the instance exists; the inner check
     * stops two threads that both saw null from each creating one.
     */
    public static LogModuleManager getInstance() {

        if (instance == null) {
            synchronized (LogModuleManager.class) {
                if (instance == null) {
                    instance = new LogModuleManager();
                }
            }
        }
        return instance;
    }

    /**
     * Drops every handler without calling reset or stopCatch on it; setLogModels calls this before
     * reloading when cross is false.
     */
    public final void clear() {
        logModules.clear();
    }

    /**
     * The first handler for a type wins: types already mapped keep their existing handler and
     * data, and types whose handler cannot be built are skipped with a warning. Example: with a
     * handler already mapped for A and models holding A and B, only B gets a new handler.
     */
    public final void loadModules(LogModels models) {

        for (String key : models.keySet()) {
            if (logModules.containsKey(key)) {
                LogKit.warnWithTag("LogModuleManager", key + " already exists, continue!!");
                continue;
            }

            CatchLogHandler module = createModuleInstance(key);
            if (module == null) {
                LogKit.warnWithTag("LogModuleManager", key + " instance failed, continue!!");
                continue;
            }

            // A present model seeds the new handler through setData; a null value leads to reset()
            // instead of setData(null).
            Object model = models.get(key);
            if (model != null) {
                module.setData(model);
            } else {
                module.reset();
            }

            logModules.put(key, module);
        }
    }

    /**
     * Builds the handler through the registered class's no-arg constructor and stores it,
     * replacing any handler already mapped to that type. A type with no registered class is
     * ignored without a log line, and a construction failure is logged and leaves the map
     * unchanged.
     */
    public final void createModule(String type) {

        synchronized (lock) {
            Class<?> clazz = LogModelRegistry.getHandlerClass(type);
            if (clazz == null) {
                return;
            }
            try {
                CatchLogHandler module = (CatchLogHandler) clazz.newInstance();
                logModules.put(type, module);
            } catch (IllegalAccessException | InstantiationException e) {
                LogKit.errorWithTag("LogModuleManager", "createLogModule error: " + e.getMessage());
            }
        }
    }

    /**
     * Only fills gaps: mapped types are left alone, so existing handler state survives the
     * repeated calls from getModels and updateLogData.
     */
    public final void createNotExistModules(Set<String> types) {

        for (String type : types) {
            CatchLogHandler module = logModules.get(type);
            if (module == null) {
                LogKit.debugWithTag("LogModuleManager", "createNotExistLogModulesInTypeModules type=" + type);
                createModule(type);
            }
        }
    }

    /**
     * Collects the data of every handler whose type is not in exceptModels, which must not be
     * null. It uses addModel rather than a keyed put, so LogModels decides the key each entry
     * lands under.
     */
    public LogModels getActiveModels(Set<String> exceptModels) {

        synchronized (lock) {
            LogKit.debugWithTag("LogModuleManager", "getActiveModels, exceptModels=" + exceptModels);

            LogModels models = new LogModels();
            for (Map.Entry<String, CatchLogHandler> entry : logModules.entrySet()) {
                if (!exceptModels.contains(entry.getKey())) {
                    models.addModel(entry.getValue().getData());
                }
            }
            return models;
        }
    }

    /**
     * Same reflective construction as createModule, but the handler is returned without being
     * stored; null covers both a missing class and a failed constructor, and loadModules treats
     * either as a skip.
     */
    public final CatchLogHandler createModuleInstance(String type) {

        synchronized (lock) {
            CatchLogHandler module = null;
            Class<?> clazz = LogModelRegistry.getHandlerClass(type);
            if (clazz == null) {
                return null;
            }
            try {
                module = (CatchLogHandler) clazz.newInstance();
            } catch (IllegalAccessException | InstantiationException e) {
                LogKit.errorWithTag("LogModuleManager", "get module instance failed: " + e.getMessage());
            }
            return module;
        }
    }

    /**
     * Makes sure a handler exists for each requested type, then returns each one's current data
     * keyed by type. Types with no registered class stay absent from the result instead of mapping
     * to null.
     */
    public LogModels getModels(Set<String> types) {

        synchronized (lock) {
            LogKit.debugWithTag("LogModuleManager", "getModels:" + types.toString());
            createNotExistModules(types);
            LogModels models = new LogModels();
            for (String type : types) {
                CatchLogHandler handler = logModules.get(type);
                if (handler != null) {
                    models.put(type, handler.getData());
                }
            }
            return models;
        }
    }

    /**
     * Returns 1 whether or not there were handlers to act on; only the log line tells the two
     * cases apart.
     */
    public int handleLogModules(boolean startCatch) {

        if (logModules == null || logModules.isEmpty()) {
            LogKit.warnWithTag("LogModuleManager", "handleLogModules types is empty or null");
        } else {
            handleModules(logModules, startCatch);
        }
        return 1;
    }

    /**
     * The keyset is logged before the lock is taken; the start or stop pass itself runs under the
     * lock and skips null entries.
     */
    public final void handleModules(HashMap<String, CatchLogHandler> modules, boolean startCatch) {

        LogKit.infoWithTag("LogModuleManager", "handleLogModules types: " + modules.keySet().toString() + ", " + startCatch);
        synchronized (lock) {
            for (CatchLogHandler module: modules.values()) {
                if (module != null) {
                    if (startCatch) {
                        module.startCatch();
                    } else {
                        module.stopCatch();
                    }
                }
            }
        }
    }

    /**
     * Returns getInfo() from the mapped handler, or from a handler built just for this call when
     * none is mapped. That temporary handler is never stored, so this method does not grow
     * logModules.
     */
    public LogModels loadDefaultModels(Set<String> types) {

        synchronized (lock) {
            LogKit.debugWithTag("LogModuleManager", "loadModelsInDefaultData:" + types.toString());
            LogModels models = new LogModels();
            for (String type : types) {
                if (logModules.containsKey(type)) {
                    models.put(type, logModules.get(type).getInfo());
                } else {
                    Class<?> clazz = LogModelRegistry.getHandlerClass(type);
                    if (clazz == null) {
                        continue;
                    }
                    try {
                        CatchLogHandler module = (CatchLogHandler) clazz.newInstance();
                        models.put(type, module.getInfo());
                    } catch (IllegalAccessException | InstantiationException e) {
                        LogKit.errorWithTag("LogModuleManager", "createLogModule error: " + e.getMessage());
                    }
                }
            }
            return models;
        }
    }

    /**
     * Null or empty input returns 2 and leaves the handlers untouched. With cross false the map is
     * emptied first, so it ends up holding exactly the loadable types from logModels; with cross
     * true existing handlers stay and only new types are added.
     */
    public int setLogModels(LogModels logModels, boolean cross) {

        synchronized (lock) {
            if (logModels == null || logModels.keySet() == null || logModels.keySet().isEmpty()) {
                LogKit.warnWithTag("LogModuleManager", "logModels is null or empty");
                return 2;
            }

            LogKit.infoWithTag("LogModuleManager", "logModels Keys = " + logModels.keySet().toString() + ", isCross = " + cross);

            if (!cross) {
                clear();
            }

            loadModules(logModels);
            LogKit.infoWithTag("LogModuleManager", "LogModule Keys = " + logModules.keySet().toString());
        }
        return 1;
    }

    /**
     * A handler is removed only when its type is in logModels and absent from currentModels, and
     * it is reset before removal. Example: logModels {A, B}, currentModels {B} and map {A, B, C}
     * leave the map as {B, C}. currentModels must not be null.
     */
    public int removeLogModules(LogModels logModels, LogModels currentModels) {

        synchronized (lock) {
            if (logModels == null) {
                LogKit.warnWithTag("LogModuleManager", "removeLogModules logModels is null or empty");
                return 2;
            }

            LogKit.infoWithTag("LogModuleManager", "logModels Keys = " + logModels.keySet().toString());

            Iterator<String> iterator = logModels.keySet().iterator();
            while (iterator.hasNext()) {
                String type = iterator.next();
                if (logModules.containsKey(type)) {
                    if (!currentModels.containsKey(type)) {
                        LogKit.infoWithTag("LogModuleManager", "remove " + type);
                        logModules.get(type).reset();
                        logModules.remove(type);
                    }
                }
            }

            LogKit.infoWithTag("LogModuleManager", "LogModule Keys = " + logModules.keySet().toString());
        }
        return 1;
    }

    /**
     * Removes the DumpModel entry from the caller's own bundle before the update, so no dump
     * handler is created or updated here.
     */
    public int updateExcludeActiveLogData(LogModels logModels) {

        synchronized (lock) {
            LogKit.debugWithTag("LogModuleManager", "updateExcludeActiveLogData");

            if (logModels != null) {
                LogKit.debugWithTag("LogModuleManager", "updateExcludeActiveLogData remove DumpModel");
                logModels.remove(DumpModel.class.getSimpleName());
            }
            return updateLogData(logModels);
        }
    }

    /**
     * Creates any missing handlers, passes each type's incoming value to updateData, then writes
     * the handler's non-null data back into logModels, so the caller's bundle ends up holding the
     * updated values. Types that still have no handler keep their incoming value.
     */
    public int updateLogData(LogModels logModels) {

        synchronized (lock) {
            if (logModels == null) {
                LogKit.debugWithTag("LogModuleManager", "updateLogData failed log models = null");
                return 2;
            }
            Set<String> types = logModels.keySet();
            LogKit.debugWithTag("LogModuleManager", "updateLogData types=" + types.toString());
            createNotExistModules(types);
            for (String type : types) {
                CatchLogHandler module = logModules.get(type);
                if (module != null) {
                    module.updateData(logModels.get(type));
                    if (module.getData() != null) {
                        logModels.put(type, module.getData());
                    }
                }
            }
            return 1;
        }
    }
}
