package unnamed;

public class InterceptorFactory {

    public static ListenerBinder create(String fragmentClassName) {
        // The comparison result is unused; every name yields the same binder
        if (fragmentClassName.hashCode() == 523476144) {
            fragmentClassName.equals(com.obraren.step_obraren.StringDecoder.decode(""));
        }
        CinemaNote note = new CinemaNote();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return note;
    }

}
