/**
 * The bean that example/config.xml declares: a setter method and a public field.
 */
public class Person {
    public int age;
    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
