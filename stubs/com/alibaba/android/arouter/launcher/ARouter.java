// Stand-in for the ARouter router library: routes come from the classes marked @Route in the
// application's package, found on the class path at init (the real router scans the app's code too).
package com.alibaba.android.arouter.launcher;

import android.app.Application;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.io.File;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public final class ARouter {
    private static final ARouter INSTANCE = new ARouter();
    private final Map<String, Class<?>> routes = new HashMap<>();

    /**
     * Always returns the instance, even before init, whereas ARouter's getInstance throws until
     * init has run.
     */
    public static ARouter getInstance() {
        return INSTANCE;
    }

    public static synchronized void init(Application application) {
        if (!INSTANCE.routes.isEmpty()) {
            return;
        }
        ClassLoader loader = ARouter.class.getClassLoader();
        String packageName = application.getPackageName();
        try {
            Enumeration<URL> roots = loader.getResources(packageName.replace('.', '/'));
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                // Only folder roots are scanned, so routes inside jars are never found; ARouter
                // reads its generated route classes instead.
                if ("file".equals(root.getProtocol())) {
                    INSTANCE.scan(new File(root.toURI()), packageName, loader);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the routes", e);
        }
    }

    private void scan(File folder, String packageName, ClassLoader loader) throws ClassNotFoundException {
        for (File file : folder.listFiles()) {
            String name = file.getName();
            if (file.isDirectory()) {
                scan(file, packageName + "." + name, loader);
            } else if (name.endsWith(".class")) {
                Class<?> type = Class.forName(packageName + "." + name.substring(0, name.length() - 6), false, loader);
                Route route = type.getAnnotation(Route.class);
                if (route != null) {
                    routes.put(route.path(), type);
                }
            }
        }
    }

    public Postcard build(String path) {
        // No check on the path here. An empty or null path gives a Postcard whose navigation
        // returns null, whereas ARouter's build throws.
        return new Postcard(path);
    }

    /**
     * A new instance of the class routed at path, or null when no class is.
     */
    public Object newInstance(String path) {
        Class<?> type = routes.get(path);
        try {
            return type == null ? null : type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type, e);
        }
    }

    /**
     * A routed class that implements service, or null.
     */
    public <T> T navigation(Class<? extends T> service) {
        for (String path : routes.keySet()) {
            if (service.isAssignableFrom(routes.get(path))) {
                return service.cast(newInstance(path));
            }
        }
        return null;
    }

    /**
     * Runs the target class's generated <Class>$$ARouter$$Autowired injector, where it has one.
     */
    public void inject(Object target) {
        try {
            Class<?> injector = Class.forName(target.getClass().getName() + "$$ARouter$$Autowired", true,
                    target.getClass().getClassLoader());
            ((ISyringe) injector.getDeclaredConstructor().newInstance()).inject(target);
        } catch (ClassNotFoundException e) {
            // no @Autowired fields
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inject " + target, e);
        }
    }
}
