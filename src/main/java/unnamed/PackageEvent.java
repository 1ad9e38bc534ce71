/*
 * Mutable package event record; the no-argument constructor leaves all fields at Java defaults.
 */
package unnamed;

public class PackageEvent {
    public String name;
    public int type;
    public int trust;
    public String description;

    public PackageEvent(String name, int type){
        this.name= name;
        this.type=type;
        this.trust=0;
        this.description="";
    }

    public PackageEvent(){

    }

}
