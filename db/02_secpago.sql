/* SEC module database, part 2: phone-bill payments (forms secpago05 = cashier, secpago02 =
   operator). Firebird 3, dialect 3. */

set sql dialect 3;

/* Cash boxes opened by a cashier. secpago05 inserts with raw SQL and a negative id, then reads
   the box back through JAM_LASTID ('SECPAGO05'). The totals are computed further below. */
create table SECPAGO05_CAB_CORTE (
	ID_SECPAGO05 integer not null primary key,
	RELA_SOCSYST01 integer,
	RELA_SOCWFLO01 integer,
	RELA_SOCUSUA02 integer,
	SECPAGO05_HAPERTURA time,
	SECPAGO05_HCIERRE time,
	SECPAGO05_FAPL date default current_date
);

/* Payers of the phone-payment desk */
create table SECPAGO01_CAB_CLIENTES (
	ID_SECPAGO01 integer not null primary key,
	SECPAGO01_APELLIDOS varchar(25),
	SECPAGO01_NOMBRES varchar(25),
	SECPAGO01_FAPL timestamp
);

/* Their phone numbers (10 digits) */
create table SECPAGO03_DET_TELEFONOS (
	ID_SECPAGO03 integer not null primary key,
	RELA_SECPAGO01 integer references SECPAGO01_CAB_CLIENTES (ID_SECPAGO01),
	SECPAGO03_TELEFONO varchar(10),
	SECPAGO03_FAPL timestamp
);

/* One payment request between cashier and operator. SECPAGO02_MENSAJE: null = new request,
   '1.-...' = operator set the amounts, '3.- Reenvia para el pago' = cashier resends with the
   payment, '4.-...' = operator applied the payment (SECPAGO02_FOLIO set). */
create table SECPAGO02_DET_PAGOS (
	ID_SECPAGO02 integer not null primary key,
	RELA_SOCSYST01 integer,
	RELA_SOCWFLO01 integer,
	RELA_SOCUSUA02 integer,
	RELA_SECPAGO03 integer references SECPAGO03_DET_TELEFONOS (ID_SECPAGO03),
	RELA_SECPAGO05 integer references SECPAGO05_CAB_CORTE (ID_SECPAGO05),
	SECPAGO02_IMP_XVENCER double precision,
	SECPAGO02_IMP_VENCIDO double precision,
	SECPAGO02_IMP_PAGO double precision,
	SECPAGO02_MENSAJE varchar(100),
	SECPAGO02_FOLIO varchar(50),
	SECPAGO02_TFIN time,
	SECPAGO02_TREC time,
	SECPAGO02_FAPL timestamp
);

/* Box totals: number and amount of the box's payments */
alter table SECPAGO05_CAB_CORTE add SECPAGO05_TOTCANT computed by
	((select count(*) from SECPAGO02_DET_PAGOS p where p.RELA_SECPAGO05 = SECPAGO05_CAB_CORTE.ID_SECPAGO05));
alter table SECPAGO05_CAB_CORTE add SECPAGO05_TOTIMPO computed by
	((select coalesce(sum(p.SECPAGO02_IMP_PAGO), 0) from SECPAGO02_DET_PAGOS p where p.RELA_SECPAGO05 = SECPAGO05_CAB_CORTE.ID_SECPAGO05));
/* ... shown right after the folio in secpago05's grid (Folio, Cantidad, Importe, Apertura, Cierre, Fecha) */
alter table SECPAGO05_CAB_CORTE alter SECPAGO05_TOTCANT position 2;
alter table SECPAGO05_CAB_CORTE alter SECPAGO05_TOTIMPO position 3;

/* Cash registers and their ticket printer settings. The phone-payment desk uses the register
   coded 'TELCEL-PAGOS'; RELA_SOCWFLO01 / RELA_SOCUSUA02 = its branch and cashier. */
create table PYMVENT01_CAJAS (
	ID_PYMVENT01 integer not null primary key,
	RELA_SOCSYST01 integer,
	RELA_SOCWFLO01 integer,
	RELA_SOCUSUA02 integer,
	PYMVENT01_CODIGO varchar(20),
	PYMVENT01_TICKET_ANCHO double precision,
	PYMVENT01_TICKET_FSCAB integer,
	PYMVENT01_TICKET_FSDET integer,
	PYMVENT01_TICKET_FSLEY integer,
	PYMVENT01_TICKET_FSGRA integer,
	PYMVENT01_PRINTDEFAULT varchar(100),
	PYMVENT01_TICKET_LOGOPATH varchar(255)
);

create generator GEN_SECPAGO01;
create generator GEN_SECPAGO02;
create generator GEN_SECPAGO03;
create generator GEN_SECPAGO05;
create generator GEN_PYMVENT01;

/* Phone -> client */
create view VW_SECPAGO03 as
select t.ID_SECPAGO03, t.RELA_SECPAGO01, t.SECPAGO03_TELEFONO, t.SECPAGO03_FAPL,
	trim(coalesce(c.SECPAGO01_APELLIDOS, '') || ' ' || coalesce(c.SECPAGO01_NOMBRES, '')) as CLIENTE,
	c.SECPAGO01_APELLIDOS, c.SECPAGO01_NOMBRES
from SECPAGO03_DET_TELEFONOS t
left join SECPAGO01_CAB_CLIENTES c on c.ID_SECPAGO01 = t.RELA_SECPAGO01;

/* Cashier's payments with phone and client (rows deleted through it go to SECPAGO02_DET_PAGOS) */
create view VW_SECPAGO02 as
select p.*, c.SECPAGO01_APELLIDOS, c.SECPAGO01_NOMBRES, t.SECPAGO03_TELEFONO
from SECPAGO02_DET_PAGOS p
left join SECPAGO03_DET_TELEFONOS t on t.ID_SECPAGO03 = p.RELA_SECPAGO03
left join SECPAGO01_CAB_CLIENTES c on c.ID_SECPAGO01 = t.RELA_SECPAGO01;

/* Operator's queue: payments waiting for the operator (new, or resent with the payment) */
create view GRID_SECPAGO02 as
select p.ID_SECPAGO02, w.SOCWFLO01_DESCRI, u.SOCUSUA02_USUARIO,
	trim(coalesce(c.SECPAGO01_APELLIDOS, '') || ' ' || coalesce(c.SECPAGO01_NOMBRES, '')) as CLIENTE,
	t.SECPAGO03_TELEFONO, p.SECPAGO02_IMP_VENCIDO, p.SECPAGO02_IMP_XVENCER, p.SECPAGO02_IMP_PAGO,
	trim(coalesce(c.SECPAGO01_APELLIDOS, '') || ' ' || coalesce(c.SECPAGO01_NOMBRES, '')) as DESCRIPCION
from SECPAGO02_DET_PAGOS p
left join SECPAGO03_DET_TELEFONOS t on t.ID_SECPAGO03 = p.RELA_SECPAGO03
left join SECPAGO01_CAB_CLIENTES c on c.ID_SECPAGO01 = t.RELA_SECPAGO01
left join SOCWFLO01_ORGANIGRAMA w on w.ID_SOCWFLO01 = p.RELA_SOCWFLO01
left join SOCUSUA02_USUARIOS u on u.ID_SOCUSUA02 = p.RELA_SOCUSUA02
where p.SECPAGO02_MENSAJE is null or p.SECPAGO02_MENSAJE starting with '3';

set term ^ ;

create trigger TRG_SECPAGO01 for SECPAGO01_CAB_CLIENTES active before insert position 0 as
begin
	if (new.ID_SECPAGO01 is null or new.ID_SECPAGO01 <= 0) then new.ID_SECPAGO01 = gen_id(GEN_SECPAGO01, 1);
	update or insert into JAM_LASTID (USUARIO, TABLA, ULTIMO_ID)
		values (coalesce(rdb$get_context('USER_SESSION', 'JAM_USER'), current_user), 'SECPAGO01', new.ID_SECPAGO01)
		matching (USUARIO, TABLA);
end^

create trigger TRG_SECPAGO02 for SECPAGO02_DET_PAGOS active before insert position 0 as
begin
	if (new.ID_SECPAGO02 is null or new.ID_SECPAGO02 <= 0) then new.ID_SECPAGO02 = gen_id(GEN_SECPAGO02, 1);
	update or insert into JAM_LASTID (USUARIO, TABLA, ULTIMO_ID)
		values (coalesce(rdb$get_context('USER_SESSION', 'JAM_USER'), current_user), 'SECPAGO02', new.ID_SECPAGO02)
		matching (USUARIO, TABLA);
end^

create trigger TRG_SECPAGO03 for SECPAGO03_DET_TELEFONOS active before insert position 0 as
begin
	if (new.ID_SECPAGO03 is null or new.ID_SECPAGO03 <= 0) then new.ID_SECPAGO03 = gen_id(GEN_SECPAGO03, 1);
	update or insert into JAM_LASTID (USUARIO, TABLA, ULTIMO_ID)
		values (coalesce(rdb$get_context('USER_SESSION', 'JAM_USER'), current_user), 'SECPAGO03', new.ID_SECPAGO03)
		matching (USUARIO, TABLA);
end^

create trigger TRG_SECPAGO05 for SECPAGO05_CAB_CORTE active before insert position 0 as
begin
	if (new.ID_SECPAGO05 is null or new.ID_SECPAGO05 <= 0) then new.ID_SECPAGO05 = gen_id(GEN_SECPAGO05, 1);
	update or insert into JAM_LASTID (USUARIO, TABLA, ULTIMO_ID)
		values (coalesce(rdb$get_context('USER_SESSION', 'JAM_USER'), current_user), 'SECPAGO05', new.ID_SECPAGO05)
		matching (USUARIO, TABLA);
end^

create trigger TRG_PYMVENT01 for PYMVENT01_CAJAS active before insert position 0 as
begin
	if (new.ID_PYMVENT01 is null or new.ID_PYMVENT01 <= 0) then new.ID_PYMVENT01 = gen_id(GEN_PYMVENT01, 1);
	update or insert into JAM_LASTID (USUARIO, TABLA, ULTIMO_ID)
		values (coalesce(rdb$get_context('USER_SESSION', 'JAM_USER'), current_user), 'PYMVENT01', new.ID_PYMVENT01)
		matching (USUARIO, TABLA);
end^

/* Cash registers of a company with branch name (SUCURSAL), cashier name (CAJERO) and ticket
   settings. secpago05 filters PYMVENT01_CODIGO = 'TELCEL-PAGOS' and uses the first row. */
create procedure PRD_PYMVENT01_PYMVENT02 (P_EMPRESA integer)
returns (
	PYMVENT01_CODIGO varchar(20),
	SUCURSAL varchar(60),
	CAJERO varchar(60),
	PYMVENT01_TICKET_ANCHO double precision,
	PYMVENT01_TICKET_FSCAB integer,
	PYMVENT01_TICKET_FSDET integer,
	PYMVENT01_TICKET_FSLEY integer,
	PYMVENT01_TICKET_FSGRA integer,
	PYMVENT01_PRINTDEFAULT varchar(100),
	PYMVENT01_TICKET_LOGOPATH varchar(255))
as
begin
	for select c.PYMVENT01_CODIGO, w.SOCWFLO01_DESCRI,
			u.SOCUSUA02_NOMBRE, c.PYMVENT01_TICKET_ANCHO, c.PYMVENT01_TICKET_FSCAB,
			c.PYMVENT01_TICKET_FSDET, c.PYMVENT01_TICKET_FSLEY, c.PYMVENT01_TICKET_FSGRA,
			c.PYMVENT01_PRINTDEFAULT, c.PYMVENT01_TICKET_LOGOPATH
		from PYMVENT01_CAJAS c
		left join SOCWFLO01_ORGANIGRAMA w on w.ID_SOCWFLO01 = c.RELA_SOCWFLO01
		left join SOCUSUA02_USUARIOS u on u.ID_SOCUSUA02 = c.RELA_SOCUSUA02
		where c.RELA_SOCSYST01 = :P_EMPRESA
		order by c.ID_PYMVENT01
		into :PYMVENT01_CODIGO, :SUCURSAL,
			:CAJERO, :PYMVENT01_TICKET_ANCHO, :PYMVENT01_TICKET_FSCAB,
			:PYMVENT01_TICKET_FSDET, :PYMVENT01_TICKET_FSLEY, :PYMVENT01_TICKET_FSGRA,
			:PYMVENT01_PRINTDEFAULT, :PYMVENT01_TICKET_LOGOPATH
	do
		suspend;
end^

set term ; ^

commit;
