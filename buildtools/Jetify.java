// Build helper (run by maven-antrun-plugin with jetifier-processor on its class path): rewrites the
// android.support references of ARouter's library and compiler and of SmartRefreshLayout 2.x's AARs
// to AndroidX, as Gradle's Jetifier does.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;
import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) {
        // args: in1 out1 [in2 out2 ...]
        Set<FileMapping> mappings = new LinkedHashSet<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            File out = new File(args[i + 1]);
            out.getParentFile().mkdirs();
            mappings.add(new FileMapping(new File(args[i]), out));
        }
        Processor processor = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, false, false, true, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
        processor.transform2(mappings, true, false);
    }
}
