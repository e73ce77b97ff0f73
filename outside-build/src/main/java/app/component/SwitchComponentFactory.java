/*
 * Component factory whose create call is picked by an integer kind fixed at construction; two
 * shared instances cover kind 0 and kind 1, and create hands the container straight to one of two
 * registrar methods.
 */
package app.component;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.datatransport.TransportRegistrar;

public final class SwitchComponentFactory implements ComponentFactory {

    public final int kind;

    public static final SwitchComponentFactory abtFactory = new SwitchComponentFactory(0);
    public static final SwitchComponentFactory transportFactory = new SwitchComponentFactory(1);

    public SwitchComponentFactory(int kind){
        this.kind = kind;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {

        // Only 0 takes the Abt path; 1 and any other value reach the transport registrar.
        switch(kind){

            case 0:
                return AbtRegistrar.a(componentContainer);
            default:
                return TransportRegistrar.a(componentContainer);
        }

    }

}
