// Stand-in for the loader's Mixin launch: applies the mod's mixin configs as classes load.
package net.neoforged.fml.loading;

import java.io.*;
import java.lang.instrument.*;
import java.lang.reflect.*;
import java.security.*;
import java.util.*;
import java.util.regex.*;

import com.electronwill.nightconfig.core.*;
import com.electronwill.nightconfig.toml.*;
import org.spongepowered.asm.launch.*;
import org.spongepowered.asm.mixin.*;

public final class MixinAgent {
    private static final Pattern SKIPPED = Pattern.compile(
            "(java|javax|jdk|sun|com/sun|org/spongepowered|org/objectweb|com/google|org/junit|org/apache/maven"
                    + "|net/neoforged/fml/loading)/");

    private MixinAgent() {
    }

    public static void premain(String arguments, Instrumentation instrumentation) throws Exception {
        PrintStream err = System.err;
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        MixinBootstrap.init();
        // The side is fixed to CLIENT here; the loader sets it from the distribution being
        // launched.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        mixinConfigs(modsToml()).forEach(Mixins::addConfiguration);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader == null || name == null || SKIPPED.matcher(name).lookingAt()) {
                    return null;
                }
                try {
                    String className = name.replace('/', '.');
                    return MixinHostService.transformer.transformClassBytes(className, className, bytes);
                } catch (Throwable throwable) {
                    // The JVM would swallow this and load the class unmixed.
                    throwable.printStackTrace(err);
                    Runtime.getRuntime().halt(1);
                    return null;
                }
            }
        });
    }

    static CommentedConfig modsToml() throws Exception {
        try (InputStream in = ClassLoader.getSystemResourceAsStream("META-INF/neoforge.mods.toml")) {
            return TomlFormat.instance().createParser().parse(in);
        }
    }

    static List<String> mixinConfigs(Config modsToml) {
        return modsToml.<List<Config>>get("mixins").stream().map(mixin -> mixin.<String>get("config")).toList();
    }
}
