import com.cylador.ObjGeneratorTrial;

/**
 * Builds the objects that a config maps out of a source and prints them.
 * Usage: java Example config.xml source.xml
 */
public class Example {
    public static void main(String[] args) {
        ObjGeneratorTrial generator = new ObjGeneratorTrial();
        try {
            generator.setObjConfigFile(args[0], false);
            generator.setSourceFile(args[1], false);
            generator.validateObjConfigFile();
            System.out.println(generator.createObjects());
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }
}
