package unnamed;

public class PackageEvent {
    public String name;
    public int priority;
    public int state;
    public String description;

    public PackageEvent(String name, int priority){
        this.name= name;
        this.priority=priority;
        this.state=0;
        this.description="";
    }

    public PackageEvent(){

    }

}
